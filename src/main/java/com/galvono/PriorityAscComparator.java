package com.galvono;

import java.util.Comparator;

final class PriorityAscComparator implements Comparator<Integer> {
    @Override
    public int compare(Integer a, Integer b) {
        return a.compareTo(b);
    }
}
