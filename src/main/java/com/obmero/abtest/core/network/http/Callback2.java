package com.obmero.abtest.core.network.http;

/** The outcome of a Call2: an HTTP answer of any code, or a transport failure. */
public interface Callback2<T> {
    void onResponse(Call2<T> call, Response2<T> response);

    void onFailure(Call2<T> call, Throwable t);
}
