package com.galvono;

/**
 * 内置默认广告配置：无广告单元，仅含加载与展示策略
 */
final class DefaultSettings {
    static final String json = "{\"isSuccess\":true,\"data\":{\"ruleName\":\"default\",\"roadName\":\"default\","
            + "\"adModelName\":\"default\",\"loadStrategy\":{\"maxConcurrent\":5,\"waitingTime\":120000},"
            + "\"showStrategy\":{\"pickStrategy\":{\"name\":\"highestShow\"}},\"adtypes\":{},\"ingame\":{}}}";

    private DefaultSettings() {
    }
}
