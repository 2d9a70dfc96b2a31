/*
 * Immutable result of a single parameter lookup. It holds the typed value, the version string of
 * the parameter data, and a flag for whether the value was queried online. fastGetABTest returns
 * one of these directly, and asyncGetABTest delivers one through DomiABTestReceivedDataCallback.
 */
package com.obmero.abtest;

public class DomiABTestOnlineParam<T> {

    private final boolean isQueryFromOnline;
    private final T value;
    private final String dataVersion;

    public DomiABTestOnlineParam(boolean isQueryFromOnline, String dataVersion, T value) {
        this.isQueryFromOnline = isQueryFromOnline;
        this.dataVersion = dataVersion;
        this.value = value;
    }

    /**
     * 是否在线获取
     */
    public boolean isQueryFromOnline() {
        return isQueryFromOnline;
    }


    public T getValue() {
        return this.value;
    }

    /**
     * 在线参数的版本
     */
    public String getDataVersion() {
        return dataVersion;
    }


    @Override
    public String toString() {
        return "DomiABTestOnlineParam{" +
                "isQueryFromOnline=" + isQueryFromOnline +
                ", dataVersion='" + dataVersion + '\'' +
                ", value=" + value +
                '}';
    }

}
