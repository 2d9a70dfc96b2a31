package com.welsatra.card.vip.reactnative.base.update;

import d.a.a.a.c.a.h_2;

class BackoffStrategy implements h_2.a_2{

    final ReactNativeUpdateHelper helper;

    BackoffStrategy(ReactNativeUpdateHelper reactNativeUpdateHelper) {
        this.helper=reactNativeUpdateHelper;
    }

    @Override
    public long a(int retryIndex) {
        //重试间隔  指数避让
        return (int) Math.pow(2000.0, retryIndex);
    }
}
