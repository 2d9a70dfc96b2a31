/* Stand-in for the Retrofit call-adapter library that the app's services use (no registry serves it): only the members the project calls. */
package delegate.net.http.client.call.core;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;

/** Lets service methods return {@code ApiFactory<P, D>}: D is the type the converter reads. */
public class ApiCallAdapterFactory extends CallAdapter.Factory {

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        if (getRawType(returnType) != ApiFactory.class) {
            return null;
        }
        if (!(returnType instanceof ParameterizedType)) {
            throw new IllegalArgumentException("ApiFactory needs its types, as ApiFactory<P, D>");
        }
        final Type responseType = getParameterUpperBound(1, (ParameterizedType) returnType);
        return new CallAdapter<Object, ApiFactory<?, Object>>() {
            @Override
            public Type responseType() {
                return responseType;
            }

            @Override
            public ApiFactory<?, Object> adapt(Call<Object> call) {
                return new ApiFactory<>(call);
            }
        };
    }
}
