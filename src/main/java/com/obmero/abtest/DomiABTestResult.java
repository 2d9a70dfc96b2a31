/*
 * Deprecated result of getOnlineParamsSync, pairing an error with test-list info. Its fields are
 * package-private and are set only by the constructor.
 */
package com.obmero.abtest;

@Deprecated
public class DomiABTestResult {

    DomiABTestError error;

    DomiTestListInfo info;

    public DomiABTestResult(DomiABTestError error, DomiTestListInfo info) {
        this.error = error;
        this.info = info;
    }


    public DomiABTestError getError() {
        return error;
    }

    public DomiTestListInfo getInfo() {
        return info;
    }

    @Override
    public String toString() {
        return "DomiABTestResult{" +
                "error=" + error +
                ", info=" + info +
                '}';
    }
}
