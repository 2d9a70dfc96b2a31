/*
 * Result names mapped to the integer code written into a JsResponse "code" field and into an
 * ErrorInfo. The codes are not in ascending order; for example, 400 comes before 202.
 */
package com.welsatra.card.vip.webbridge;

public enum ResultCode {

    SUCCESS(0),
    PARAMS_REEOR(400),
    ADS_NOT_FILL(202),

    /**
     * 激励视频广告视频未完成
     */
    ADS_NOT_COMPLETE(205),
    ADS_PLAY_ERROR(210),
    SDK_INTERNAL_ERROR(500),
    TIME_OUT(510),

    PERMISSION_DENY(1001),
    GPS_NOT_OPEN(1002),
    WX_BIND_FAIL(1003),
    WX_BIND_CANCEL(1004),
    WX_UNBIND_FAIL(1005),
    WX_UNBIND_CANCEL(1006),
    CALL_RN_FAIL(1007),
    ;

    public int code;

    ResultCode(int code) {
        this.code = code;
    }
}
