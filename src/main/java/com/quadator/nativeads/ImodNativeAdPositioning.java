package com.quadator.nativeads;

import java.util.ArrayList;
import java.util.List;

public class ImodNativeAdPositioning {

    /**
     * 信息流中放置广告的位置（原内容中的位置，升序）
     */
    public static class ImodClientPositioning {
        private final List<Integer> fixedPositions = new ArrayList<>();

        List<Integer> getFixedPositions() {
            return fixedPositions;
        }
    }
}
