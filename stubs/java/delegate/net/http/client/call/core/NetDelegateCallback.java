/* Stand-in for the Retrofit call-adapter library that the app's services use (no registry serves it): only the members the project calls. */
package delegate.net.http.client.call.core;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Checks each response of one request before its {@link ApiCallback} hears of it. The base check
 * rejects HTTP errors; subclasses (made by their no-argument constructor) add their own.
 */
public class NetDelegateCallback<P, D> implements Callback<D> {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ApiCall<P, D> call;
    private ApiCallback<P, D> callback;
    private ApiFactory<P, D> factory;
    private int failures;

    final void bind(ApiCall<P, D> call, ApiCallback<P, D> callback) {
        this.call = call;
        this.callback = callback;
    }

    /** Throws to turn the response into a failure; the base rejects non-2xx responses. */
    protected <E> void handleResponse(Call<D> call, Response<E> response) throws Exception {
        if (!response.isSuccessful()) {
            throw new ApiException(response.code(), response.message());
        }
    }

    @Override
    public final void onResponse(Call<D> raw, Response<D> response) {
        try {
            handleResponse(raw, response);
            if (!response.isSuccessful()) {
                throw new ApiException(response.code(), response.message());
            }
        } catch (Throwable t) {
            onFailure(raw, t);
            return;
        }
        MAIN.post(() -> callback.onSuccess(call, response));
    }

    @Override
    public final void onFailure(Call<D> raw, Throwable t) {
        ApiFactory<P, D> owner = factory();
        if (failures < owner.retries && retryable(t)) {
            failures++;
            long delay = owner.backoff == null ? 0 : Math.max(0, owner.backoff.delayMillis(failures));
            MAIN.postDelayed(() -> {
                owner.rawCall = raw.clone();
                owner.rawCall.enqueue(this);
            }, delay);
            return;
        }
        MAIN.post(() -> callback.onFailure(raw, t));
    }

    private ApiFactory<P, D> factory() {
        if (factory == null) {
            factory = call.factory();
        }
        return factory;
    }

    private static boolean retryable(Throwable t) {
        if (t instanceof ApiException) {
            int code = ((ApiException) t).code();
            return code >= 500 && code < 600;
        }
        return t instanceof IOException;
    }
}
