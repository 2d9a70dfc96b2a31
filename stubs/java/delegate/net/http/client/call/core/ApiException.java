/* Stand-in for the Retrofit call-adapter library that the app's services use (no registry serves it): only the members the project calls. */
package delegate.net.http.client.call.core;

/** A rejected response: the HTTP status, or the business code the delegate read from the body. */
public class ApiException extends RuntimeException {

    private final int code;

    public ApiException(int code, String msg) {
        super(msg);
        this.code = code;
    }

    public int code() {
        return code;
    }
}
