package stub.backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.GZIPInputStream;

/**
 * Sensors Data's servers: the data receiver (/sa), to which the analytics SDK posts form data
 * {data_list, gzip, crc}, data_list a JSON array of events, base64 of its gzip when gzip=1; and the
 * A/B testing results (the stand-in com.sensorsdata.abtest's protocol: {"distinct_id",
 * "param_name"} in, {param_name: value} out).
 *
 * Tables: "sensors_events" (id -> type, event, distinct_id, login_id, properties),
 * "sensors_experiments" (param name -> values: a JSON array, one per group; a distinct id is
 * in the group its hash picks).
 */
public final class SensorsRoutes {

    private SensorsRoutes() {
    }

    public static void register(BackendServer server) {
        server.route("/sa", SensorsRoutes::receive);
        server.route("/api/v2/abtest/online/results", SensorsRoutes::results);
    }

    /** The home page's ad type experiment: every user in the group of type 2. */
    static void seed() {
        Map<String, Object> adType = new ConcurrentHashMap<>();
        adType.put("values", "[2]");
        Store.table("sensors_experiments").put("adType_homepage", adType);
    }

    static BackendServer.Response receive(BackendServer.Request request) throws Exception {
        Map<String, String> form = request.params();
        byte[] data = Base64.getMimeDecoder().decode(form.getOrDefault("data_list", ""));
        if ("1".equals(form.get("gzip"))) {
            data = new GZIPInputStream(new ByteArrayInputStream(data)).readAllBytes();
        }
        JSONArray events = new JSONArray(new String(data, StandardCharsets.UTF_8));
        for (int i = 0; i < events.length(); i++) {
            JSONObject event = events.getJSONObject(i);
            Map<String, Object> row = new ConcurrentHashMap<>();
            row.put("type", event.optString("type"));
            row.put("event", event.optString("event"));
            row.put("distinct_id", event.optString("distinct_id"));
            row.put("login_id", event.optString("login_id"));
            row.put("properties", String.valueOf(event.optJSONObject("properties")));
            Store.table("sensors_events").put(String.valueOf(Store.nextId()), row);
        }
        return BackendServer.Response.json("{}");
    }

    static BackendServer.Response results(BackendServer.Request request) throws Exception {
        JSONObject body = new JSONObject(request.bodyText());
        String name = body.optString("param_name");
        Map<String, Object> experiment = Store.table("sensors_experiments").get(name);
        JSONObject answer = new JSONObject();
        if (experiment != null) {
            JSONArray values = new JSONArray(String.valueOf(experiment.get("values")));
            answer.put(name, values.get(Math.floorMod((body.optString("distinct_id") + ":" + name).hashCode(), values.length())));
        }
        return BackendServer.Response.json(answer.toString());
    }
}
