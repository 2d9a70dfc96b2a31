package com.quadator.nativeads;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ImodNativeAdPositioning {

    /**
     * 信息流中放置广告的位置（原内容中的位置，升序）
     */
    public static class ImodClientPositioning {
        private final List<Integer> fixedPositions = new ArrayList<>();

        public ImodClientPositioning addFixedPosition(int position) {
            if (!fixedPositions.contains(position)) {
                fixedPositions.add(position);
                Collections.sort(fixedPositions);
            }
            return this;
        }

        List<Integer> getFixedPositions() {
            return fixedPositions;
        }
    }
}
