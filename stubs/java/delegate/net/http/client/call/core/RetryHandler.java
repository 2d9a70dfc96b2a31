/* Stand-in for the Retrofit call-adapter library that the app's services use (no registry serves it): only the members the project calls. */
package delegate.net.http.client.call.core;

/** Retry policy parts for {@link ApiFactory#retry}. */
public final class RetryHandler {

    private RetryHandler() {
    }

    /** The wait before the next attempt, given how many attempts have failed (1 for the first). */
    public interface Backoff {
        long delayMillis(int failures);
    }
}
