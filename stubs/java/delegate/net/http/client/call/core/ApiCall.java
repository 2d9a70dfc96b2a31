/* Stand-in for the Retrofit call-adapter library that the app's services use (no registry serves it): only the members the project calls. */
package delegate.net.http.client.call.core;

import retrofit2.Call;

/** One sent request as its callback sees it: the request body and the retrofit call. */
public final class ApiCall<P, D> {

    private final ApiFactory<P, D> factory;
    private final ApiCallback<P, D> callback;

    ApiCall(ApiFactory<P, D> factory, ApiCallback<P, D> callback) {
        this.factory = factory;
        this.callback = callback;
    }

    ApiFactory<P, D> factory() {
        return factory;
    }

    public P getRequest() {
        return factory.request;
    }

    public Call<D> getRawCall() {
        return factory.rawCall;
    }

    /** The same request with another body, to be sent to the same callback by {@link #send}. */
    public ApiCall<P, D> withRequest(P request) {
        return new ApiCall<>(factory.resend(request), callback);
    }

    public void send() {
        factory.enqueue(callback);
    }
}
