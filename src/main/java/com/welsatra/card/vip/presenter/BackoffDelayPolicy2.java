/*
 * Retry backoff with the same schedule as BackoffDelayPolicy, which starts at two seconds and
 * doubles per failure; the presenter field does not affect it.
 */
package com.welsatra.card.vip.presenter;

import delegate.net.http.client.call.core.RetryHandler;

class BackoffDelayPolicy2 implements RetryHandler.Backoff {

    final MainPresenter presenter;

    BackoffDelayPolicy2(MainPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * 根据错误次数，设置异常重试的间隔时间
     *
     * @param numberOfFailures 尝试的次数
     * @return 轮询的间隔时间(ms)
     */
    @Override
    public long delayMillis(int numberOfFailures) {
        // For example, the fourth failure gives 2000 × 2³ = 16000 ms before the next attempt.
        return (long) (2000.0 * Math.pow(2.0, numberOfFailures - 1));
    }

}
