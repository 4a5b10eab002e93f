package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

/**
 * The stand-in server's own paths (the doctor's own page): profile and avatar (kept and served under /web/),
 * ranking, message centre and its unread count, the foreground report, the version check with its download; and
 * the push side of the real broker (system messages and upgrade notices published to a doctor's topic). Seed:
 * stubs/data/own.json.
 */
public class OwnRoutes implements Routes {
    static final String UPGRADE = "/rest/public/upgrade";
    static final String APK = "/rest/public/upgrade/apk";

    @Override
    public String area() {
        return "own";
    }

    @Override
    public MockResponse handle(StubServer server, Request req) {
        if (req.is("GET", UPGRADE)) return latestRelease(server, req);
        if (req.is("GET", APK)) return apk(req);
        if (req.doctorId == null) return null;
        JsonObject doctor = server.doctor(req.doctorId);
        switch (req.path) {
            case "/rest/health/manage/manager/info/update": {
                JsonObject body = req.json();
                if (body.has("mobile")) doctor.addProperty("mobile", StubServer.str(body, "mobile"));
                if (body.has("userName")) doctor.addProperty("userName", StubServer.str(body, "userName"));
                return server.ok(StubServer.envelope(200, "保存成功", null, null));
            }
            case "/rest/health/manage/manager/avatar/update": {
                Object[] part = SignsRoutes.filePart(req);
                if (part == null) return server.fail(500, "缺少头像文件");
                String url = SignsRoutes.keep(server, req, "avatar-" + req.doctorId + "-" + System.currentTimeMillis(),
                        "image/png", (byte[]) part[2]);
                doctor.addProperty("avatar", url);
                return server.ok(StubServer.envelope(200, "上传成功", new com.google.gson.JsonPrimitive(url), null));
            }
            case "/rest/health/manage/manager/ranking":
                return server.ok(ranking(server));
            case "/rest/health/manage/manager/message": {
                List<JsonElement> mine = messagesOf(server, req.doctorId);
                mine.sort(Comparator.comparing((JsonElement e) -> StubServer.str(e.getAsJsonObject(), "createTime")).reversed());
                int start = req.intParam("start", 1);
                return server.okPage(StubServer.page(mine, start - 1, req.intParam("count", 10)), mine.size());
            }
            case "/rest/personal/message/read": {
                JsonObject message = server.find("messages", "id", req.param("msgId"));
                if (message == null || !StubServer.str(message, "userId").equals(req.doctorId)) {
                    return server.fail(500, "消息不存在");
                }
                message.addProperty("status", 1);
                message.addProperty("readTime", now());
                return server.ok(StubServer.envelope(200, "已读", null, null));
            }
            case "/rest/personal/message/unread/statistics": {
                int unread = 0;
                for (JsonElement e : messagesOf(server, req.doctorId)) {
                    if (e.getAsJsonObject().get("status").getAsInt() == 0) unread++;
                }
                return server.ok(new com.google.gson.JsonPrimitive(unread));
            }
            case "/rest/login/record/statistics": {
                JsonObject record = new JsonObject();
                record.addProperty("userId", req.doctorId);
                record.addProperty("time", now());
                server.list("loginRecords").add(record);
                return server.ok(new com.google.gson.JsonPrimitive(String.valueOf(server.list("loginRecords").size())));
            }
        }
        return null;
    }

    /** The doctors of work type 2, best score first, numbered from 1. */
    static JsonArray ranking(StubServer server) {
        JsonObject scores = server.data.getAsJsonObject("scores");
        List<JsonObject> doctors = new ArrayList<>();
        for (JsonElement e : server.data.getAsJsonArray("doctors")) {
            JsonObject d = e.getAsJsonObject();
            if (d.get("workType").getAsInt() == 2) doctors.add(d);
        }
        doctors.sort(Comparator.comparingInt((JsonObject d) -> score(scores, d)).reversed());
        JsonArray out = new JsonArray();
        for (int i = 0; i < doctors.size(); i++) {
            JsonObject rank = new JsonObject();
            rank.addProperty("userName", StubServer.str(doctors.get(i), "userName"));
            rank.addProperty("score", score(scores, doctors.get(i)));
            rank.addProperty("ranking", i + 1);
            out.add(rank);
        }
        return out;
    }

    static int score(JsonObject scores, JsonObject doctor) {
        JsonElement s = scores == null ? null : scores.get(StubServer.str(doctor, "id"));
        return s == null ? 0 : s.getAsInt();
    }

    static List<JsonElement> messagesOf(StubServer server, String doctorId) {
        List<JsonElement> mine = new ArrayList<>();
        for (JsonElement e : server.list("messages")) {
            if (StubServer.str(e.getAsJsonObject(), "userId").equals(doctorId)) mine.add(e);
        }
        return mine;
    }

    /** GET /rest/public/upgrade?appType&os: the newest release of that app and system, with its download URL. */
    static MockResponse latestRelease(StubServer server, Request req) {
        JsonObject latest = null;
        for (JsonElement e : server.list("releases")) {
            JsonObject r = e.getAsJsonObject();
            if (!StubServer.str(r, "appCode").equals(req.param("appType")) || !StubServer.str(r, "os").equals(req.param("os"))) {
                continue;
            }
            if (latest == null || r.get("versionCode").getAsInt() > latest.get("versionCode").getAsInt()) latest = r;
        }
        if (latest == null) return server.fail(500, "没有该应用的版本");
        JsonObject answer = latest.deepCopy();
        answer.addProperty("appUrl", base(req) + APK + "?versionCode=" + StubServer.str(latest, "versionCode"));
        return server.ok(StubServer.envelope(200, "成功", answer, null));
    }

    /** GET /rest/public/upgrade/apk?versionCode: the release's package file (made here, 64 KiB, with its length). */
    static MockResponse apk(Request req) {
        // The body is the text "release " plus the versionCode, repeated to fill 64 KiB, and is
        // sent with the Android package content type; it is not a zip archive, so it is not a
        // valid Android package, and an installer that opens it as one will fail.
        byte[] bytes = new byte[64 * 1024];
        byte[] seed = ("release " + req.param("versionCode")).getBytes(StandardCharsets.UTF_8);
        for (int i = 0; i < bytes.length; i++) bytes[i] = seed[i % seed.length];
        return new MockResponse().setResponseCode(200)
                .setHeader("Content-Type", "application/vnd.android.package-archive")
                .setBody(new Buffer().write(bytes));
    }

    static String base(Request req) {
        return "http://" + req.raw.getHeader("Host");
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /**
     * Sends a system message to a doctor: it joins the doctor's message centre (unread) and is published on the
     * doctor's topic of the broker at {@code brokerUrl}, as the app's push service reads it.
     */
    public static void pushSystemMessage(StubServer server, String brokerUrl, String doctorId, String title, String content)
            throws MqttException {
        JsonObject message = new JsonObject();
        message.addProperty("id", "m" + (server.list("messages").size() + 1) + "-" + System.nanoTime());
        message.addProperty("userId", doctorId);
        message.addProperty("messageType", "1");
        message.addProperty("messageModule", "system_message");
        message.addProperty("messageTitle", title);
        message.addProperty("messageContent", content);
        message.addProperty("sendTime", now());
        message.addProperty("createTime", now());
        message.addProperty("status", 0);
        server.list("messages").add(message);
        JsonObject push = new JsonObject();
        push.addProperty("module", "system_message");
        push.addProperty("desc", title);
        push.addProperty("data", content);
        publish(brokerUrl, doctorId, push);
    }

    /** Publishes an upgrade notice of the newest release of the app to a doctor's topic. */
    public static void pushUpgrade(StubServer server, String brokerUrl, String serverUrl, String doctorId, String appType)
            throws MqttException {
        JsonObject latest = null;
        for (JsonElement e : server.list("releases")) {
            JsonObject r = e.getAsJsonObject();
            if (StubServer.str(r, "appCode").equals(appType)
                    && (latest == null || r.get("versionCode").getAsInt() > latest.get("versionCode").getAsInt())) {
                latest = r.deepCopy();
            }
        }
        latest.addProperty("appUrl", serverUrl + APK + "?versionCode=" + StubServer.str(latest, "versionCode"));
        JsonObject push = new JsonObject();
        push.addProperty("module", "app_upgrade");
        push.addProperty("data", latest.toString());
        publish(brokerUrl, doctorId, push);
    }

    static void publish(String brokerUrl, String doctorId, JsonObject payload) throws MqttException {
        MqttClient client = new MqttClient(brokerUrl, "stub-server-" + System.nanoTime(), new MemoryPersistence());
        MqttConnectOptions options = new MqttConnectOptions();
        options.setCleanSession(true);
        client.connect(options);
        try {
            client.publish("MqttStaffAppTopic_" + doctorId, payload.toString().getBytes(StandardCharsets.UTF_8), 2, false);
        } finally {
            client.disconnect();
            client.close();
        }
    }
}
