package stub.push;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * What the push service stand-ins (Tencent TPNS, Xiaomi push) share: their server is the backend
 * stand-in, found by the system property {@code stub.push.server} (a base URL such as
 * http://127.0.0.1:port) that the start command and the tests set. Without it the push server is
 * unreachable, as on a device without network.
 */
public final class PushServerClient {

    public static final String SERVER_PROPERTY = "stub.push.server";

    private PushServerClient() {
    }

    /** POSTs a JSON body to the push server and returns its JSON answer; throws when unreachable. */
    public static JSONObject post(String path, JSONObject body) throws Exception {
        String server = System.getProperty(SERVER_PROPERTY);
        if (server == null || server.isEmpty()) {
            throw new IllegalStateException("push server not reachable: " + SERVER_PROPERTY + " is not set");
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(server + path).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            int status = connection.getResponseCode();
            InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            if (in != null) {
                try (InputStream stream = in) {
                    byte[] buffer = new byte[4096];
                    int n;
                    while ((n = stream.read(buffer)) > 0) {
                        bytes.write(buffer, 0, n);
                    }
                }
            }
            String text = bytes.toString("UTF-8");
            return text.isEmpty() ? new JSONObject().put("code", status) : new JSONObject(text);
        } finally {
            connection.disconnect();
        }
    }
}
