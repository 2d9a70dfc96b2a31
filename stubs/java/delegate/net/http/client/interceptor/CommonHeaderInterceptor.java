/* Stand-in for the Retrofit call-adapter library that the app's services use (no registry serves it): only the members the project calls. */
package delegate.net.http.client.interceptor;

import java.io.IOException;
import java.util.Map;

import delegate.net.http.client.header.HeaderManager;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/** Puts HeaderManager's headers on each request, keeping a header the request already names. */
public class CommonHeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        for (Map.Entry<String, String> e : HeaderManager.getInstance().getHeaders().entrySet()) {
            if (request.header(e.getKey()) == null) {
                builder.header(e.getKey(), e.getValue());
            }
        }
        return chain.proceed(builder.build());
    }
}
