package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Stand-in for the app's REST server (an outside server that can't be had here), written from the app's callers
 * (app/api/HealthService, ServerUrls, the beans). It keeps its data in memory, seeded from stubs/stub-data.json,
 * and computes each answer from that data and the request, in the envelope the app reads
 * ({@code BaseRes}: code, msg, data, total). Every path outside /rest/public/ needs a valid
 * {@code outer-staff-app-token} header, else it answers HTTP 401. Each area of the app has its own {@link Routes}
 * class and may seed its own data file, stubs/data/&lt;area&gt;.json, whose keys join the same data.
 */
public class StubServer extends Dispatcher {
    static final String TOKEN_HEADER = "outer-staff-app-token";

    final Gson gson = new Gson();
    final JsonObject data;
    /** token -> doctor id of the sessions opened by login */
    final Map<String, String> sessions = new ConcurrentHashMap<>();
    /** uploaded files by id, served under /web/upload/file/ (SignsRoutes): {content type, bytes} */
    final Map<String, Object[]> files = new ConcurrentHashMap<>();
    public final MockWebServer server = new MockWebServer();
    /** the areas' routes, asked in turn; the first answer wins */
    final List<Routes> routes = new ArrayList<>(List.of(new PatientRoutes(), new DetailRoutes(), new SignsRoutes(),
            new TodoRoutes(), new VisitRoutes(), new ConsultRoutes(), new OwnRoutes(), new ManagerRoutes()));

    public StubServer() {
        try (Reader in = new InputStreamReader(StubServer.class.getResourceAsStream("/stubs/stub-data.json"), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(in).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        for (Routes r : routes) {
            java.io.InputStream more = StubServer.class.getResourceAsStream("/stubs/data/" + r.area() + ".json");
            if (more == null) continue;
            try (Reader in = new InputStreamReader(more, StandardCharsets.UTF_8)) {
                for (Map.Entry<String, JsonElement> e : JsonParser.parseReader(in).getAsJsonObject().entrySet()) {
                    // two areas seeding the same list add up
                    if (data.has(e.getKey()) && data.get(e.getKey()).isJsonArray() && e.getValue().isJsonArray()) {
                        data.getAsJsonArray(e.getKey()).addAll(e.getValue().getAsJsonArray());
                    } else {
                        data.add(e.getKey(), e.getValue());
                    }
                }
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        server.setDispatcher(this);
    }

    /** Starts on a free port of 127.0.0.1 and returns the base URL ("http://127.0.0.1:port"). */
    public String start() throws IOException {
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        String url = server.url("/").toString();
        return url.substring(0, url.length() - 1);
    }

    public void stop() throws IOException {
        server.shutdown();
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        String path = request.getRequestUrl().encodedPath();
        try {
            if (path.equals("/rest/public/login/password")) return login(request);
            if (path.startsWith(DetailRoutes.SOCKET_PATH)) return DetailRoutes.socket(this, path);
            String doctorId = sessions.get(String.valueOf(request.getHeader(TOKEN_HEADER)));
            // web pages and uploaded files are fetched by WebView, Glide and MediaPlayer, which send no token
            if (doctorId == null && !path.startsWith("/rest/public/") && !path.startsWith("/web/")) {
                return json(401, envelope(401, "登录已失效，请重新登录", null, null));
            }
            Request req = new Request(request, doctorId);
            for (Routes r : routes) {
                MockResponse answer = r.handle(this, req);
                if (answer != null) return answer;
            }
            return ok(envelope(404, "接口不存在: " + path, null, null));
        } catch (RuntimeException e) {
            return json(500, envelope(500, "服务器异常: " + e, null, null));
        }
    }

    /** POST /rest/public/login/password {workCode, password, ...} -> {access_token, user} */
    MockResponse login(RecordedRequest request) {
        JsonObject body = JsonParser.parseString(request.getBody().readUtf8()).getAsJsonObject();
        String workCode = str(body, "workCode");
        String password = str(body, "password");
        for (JsonElement e : data.getAsJsonArray("doctors")) {
            JsonObject doctor = e.getAsJsonObject();
            if (!str(doctor, "workCode").equals(workCode)) continue;
            if (!str(doctor, "password").equals(password)) break;
            String token = UUID.randomUUID().toString().replace("-", "");
            sessions.put(token, str(doctor, "id"));
            JsonObject user = doctor.deepCopy();
            user.remove("password");
            JsonObject info = new JsonObject();
            info.addProperty("access_token", token);
            info.add("user", user);
            return ok(envelope(200, "登录成功", info, null));
        }
        return ok(envelope(500, "工号或密码错误", null, null));
    }

    /** The logged-in doctor of a session. */
    public JsonObject doctor(String doctorId) {
        for (JsonElement e : data.getAsJsonArray("doctors")) {
            if (str(e.getAsJsonObject(), "id").equals(doctorId)) return e.getAsJsonObject();
        }
        return null;
    }

    /** An array of the data (created empty when missing). */
    public com.google.gson.JsonArray list(String key) {
        if (!data.has(key)) data.add(key, new com.google.gson.JsonArray());
        return data.getAsJsonArray(key);
    }

    /** The entry of {@code list(key)} whose {@code idKey} equals {@code id}, or null. */
    public JsonObject find(String key, String idKey, String id) {
        for (JsonElement e : list(key)) {
            if (str(e.getAsJsonObject(), idKey).equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    /** One page of {@code all}: {@code count} entries from index {@code from} (all of them when count <= 0). */
    public static com.google.gson.JsonArray page(List<? extends JsonElement> all, int from, int count) {
        com.google.gson.JsonArray out = new com.google.gson.JsonArray();
        for (int i = Math.max(0, from); i < all.size() && (count <= 0 || i < from + count); i++) out.add(all.get(i));
        return out;
    }

    public static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    public static JsonObject envelope(int code, String msg, JsonElement payload, Integer total) {
        JsonObject res = new JsonObject();
        res.addProperty("code", code);
        res.addProperty("msg", msg);
        res.add("data", payload);
        if (total != null) res.addProperty("total", total);
        return res;
    }

    /** 200 with code 200 and the payload */
    public MockResponse ok(JsonElement payload) {
        return ok(envelope(200, "成功", payload, null));
    }

    /** 200 with code 200, the page and the total */
    public MockResponse okPage(JsonElement payload, int total) {
        return ok(envelope(200, "成功", payload, total));
    }

    /** 200 with an error code and message in the envelope */
    public MockResponse fail(int code, String msg) {
        return ok(envelope(code, msg, null, null));
    }

    public MockResponse ok(JsonObject body) {
        return json(200, body);
    }

    public MockResponse json(int status, JsonObject body) {
        return new MockResponse().setResponseCode(status)
                .setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(gson.toJson(body));
    }
}
