package com.galvono;

import java.util.Comparator;

/**
 * 优先级数值大的广告单元先加载
 */
final class PriorityDescComparator implements Comparator<Integer> {
    @Override
    public int compare(Integer a, Integer b) {
        return b.compareTo(a);
    }
}
