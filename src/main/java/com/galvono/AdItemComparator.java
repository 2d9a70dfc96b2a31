package com.galvono;

import java.util.Comparator;

/**
 * 价格高的广告Item排在前面
 */
final class AdItemComparator implements Comparator<AdItem> {
    @Override
    public int compare(AdItem a, AdItem b) {
        return Double.compare(b.getPrice(), a.getPrice());
    }
}
