/* Stand-in for the Retrofit call-adapter library that the app's services use (no registry serves it): only the members the project calls. */
package delegate.net.http.client.call.core;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import retrofit2.Call;
import retrofit2.Retrofit;

/**
 * What a service method returns: one request of body type P whose response body is D. It is sent
 * by {@link #enqueue}; {@link #retry} makes failures (network errors and HTTP 5xx) try again.
 */
public final class ApiFactory<P, D> {

    Call<D> rawCall;
    P request;
    Object service;
    Method method;
    Object[] args;
    Class<? extends NetDelegateCallback> delegate = NetDelegateCallback.class;
    int retries;
    RetryHandler.Backoff backoff;

    ApiFactory(Call<D> rawCall) {
        this.rawCall = rawCall;
    }

    /**
     * A service whose calls are sent through retrofit and checked by a new instance of the
     * delegate class for each request.
     */
    @SuppressWarnings("unchecked")
    public static <T> T create(Class<T> service, Retrofit retrofit, Class<? extends NetDelegateCallback> delegate) {
        final T target = retrofit.create(service);
        InvocationHandler handler = (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                return method.invoke(target, args);
            }
            Object result;
            try {
                result = method.invoke(target, args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            if (result instanceof ApiFactory) {
                ApiFactory<Object, ?> factory = (ApiFactory<Object, ?>) result;
                factory.service = target;
                factory.method = method;
                factory.args = args;
                factory.request = args != null && args.length > 0 ? args[0] : null;
                factory.delegate = delegate;
            }
            return result;
        };
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service}, handler);
    }

    /** Up to times more attempts after a failure, each after backoff's delay (none when null). */
    public ApiFactory<P, D> retry(int times, RetryHandler.Backoff backoff) {
        this.retries = times;
        this.backoff = backoff;
        return this;
    }

    /** Sends the request; the callback hears the outcome on the main thread. */
    @SuppressWarnings("unchecked")
    public void enqueue(ApiCallback<P, D> callback) {
        NetDelegateCallback<P, D> check;
        try {
            check = delegate.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + delegate.getName(), e);
        }
        ApiCall<P, D> call = new ApiCall<>(this, callback);
        check.bind(call, callback);
        rawCall.enqueue(check);
    }

    /** The same service method again, with another request body. */
    @SuppressWarnings("unchecked")
    ApiFactory<P, D> resend(P newRequest) {
        if (method == null) {
            throw new IllegalStateException("the service was not made by ApiFactory.create");
        }
        Object[] newArgs = args.clone();
        newArgs[0] = newRequest;
        ApiFactory<P, D> next;
        try {
            next = (ApiFactory<P, D>) method.invoke(service, newArgs);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        next.service = service;
        next.method = method;
        next.args = newArgs;
        next.request = newRequest;
        next.delegate = delegate;
        next.retries = retries;
        next.backoff = backoff;
        return next;
    }
}
