/* Stand-in for the Retrofit call-adapter library that the app's services use (no registry serves it): only the members the project calls. */
package delegate.net.http.client.call.core;

import retrofit2.Call;
import retrofit2.Response;

/** The outcome of an {@link ApiFactory} request, delivered on the main thread. */
public interface ApiCallback<P, D> {

    void onSuccess(ApiCall<P, D> call, Response<D> response);

    /** A network error, an HTTP error or what the delegate rejected (an {@link ApiException}). */
    void onFailure(Call<D> call, Throwable t);
}
