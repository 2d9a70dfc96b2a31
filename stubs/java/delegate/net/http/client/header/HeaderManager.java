/* Stand-in for the Retrofit call-adapter library that the app's services use (no registry serves it): only the members the project calls. */
package delegate.net.http.client.header;

import java.util.LinkedHashMap;
import java.util.Map;

/** The headers that CommonHeaderInterceptor puts on every request; a later value replaces one. */
public final class HeaderManager {

    private static final HeaderManager INSTANCE = new HeaderManager();

    private final Map<String, String> headers = new LinkedHashMap<>();

    private HeaderManager() {
    }

    public static HeaderManager getInstance() {
        return INSTANCE;
    }

    public synchronized void addHeader(String name, String value) {
        if (value == null) {
            headers.remove(name);
        } else {
            headers.put(name, value);
        }
    }

    public synchronized Map<String, String> getHeaders() {
        return new LinkedHashMap<>(headers);
    }
}
