package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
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
 * {@code outer-staff-app-token} header, else it answers HTTP 401.
 */
public class StubServer extends Dispatcher {
    static final String TOKEN_HEADER = "outer-staff-app-token";

    final Gson gson = new Gson();
    final JsonObject data;
    /** token -> doctor id of the sessions opened by login */
    final Map<String, String> sessions = new ConcurrentHashMap<>();
    public final MockWebServer server = new MockWebServer();

    public StubServer() {
        try (Reader in = new InputStreamReader(StubServer.class.getResourceAsStream("/stubs/stub-data.json"), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(in).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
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
            String doctorId = sessions.get(String.valueOf(request.getHeader(TOKEN_HEADER)));
            if (doctorId == null) {
                return json(401, envelope(401, "登录已失效，请重新登录", null, null));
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

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static JsonObject envelope(int code, String msg, JsonElement payload, Integer total) {
        JsonObject res = new JsonObject();
        res.addProperty("code", code);
        res.addProperty("msg", msg);
        res.add("data", payload);
        if (total != null) res.addProperty("total", total);
        return res;
    }

    MockResponse ok(JsonObject body) {
        return json(200, body);
    }

    MockResponse json(int status, JsonObject body) {
        return new MockResponse().setResponseCode(status)
                .setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(gson.toJson(body));
    }
}
