package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;

/**
 * The stand-in server's patient-detail paths (thresholds, family, evaluations, ...) and the bed device's
 * websocket (ServerUrls.websocketUrl + doctor id), seeded from stubs/data/detail.json.
 */
public class DetailRoutes implements Routes {
    static final String SOCKET_PATH = "/device/websocket/health_manager/";

    @Override
    public String area() {
        return "detail";
    }

    @Override
    public MockResponse handle(StubServer server, Request req) {
        String sickId = req.param("sickId");
        switch (req.path) {
            case "/rest/health/manage/sick/vital/sign/param": // #9 list, #10 save the whole list
                if (req.method.equals("GET")) return server.ok(bySick(server.list("signsParams"), sickId));
                return saveSignsParams(server, JsonParser.parseString(req.body).getAsJsonArray());
            case "/rest/sick/consult/history": { // #34/#35, newest first; start is 1-based
                java.util.List<JsonElement> found = new java.util.ArrayList<>();
                bySick(server.list("consultRecords"), sickId).forEach(found::add);
                found.sort((a, b) -> StubServer.str(b.getAsJsonObject(), "createTime").compareTo(StubServer.str(a.getAsJsonObject(), "createTime")));
                return server.okPage(StubServer.page(found, req.intParam("start", 1) - 1, req.intParam("count", 10)), found.size());
            }
            case "/rest/sick/family/member": // #82
                return server.ok(byKey(server.list("familyMembers"), "familyOf", sickId));
            case "/rest/sick/scale/page": { // #85: status "" all, "0" unfinished, "1" finished; start is 1-based
                java.util.List<JsonElement> found = new java.util.ArrayList<>();
                String status = req.param("status");
                for (JsonElement e : bySick(server.list("scales"), sickId)) {
                    if (status.isEmpty() || StubServer.str(e.getAsJsonObject(), "status").equals(status)) found.add(e);
                }
                return server.okPage(StubServer.page(found, req.intParam("start", 1) - 1, req.intParam("count", 10)), found.size());
            }
            case "/rest/sick/scale/create": // #87 -> the new scale's id
                return server.ok(new com.google.gson.JsonPrimitive(createScale(server, sickId, req.param("type"))));
            case "/rest/sick/scale/distribute": { // #89 {sickIdList, typeList}
                for (JsonElement sick : req.json().getAsJsonArray("sickIdList")) {
                    for (JsonElement type : req.json().getAsJsonArray("typeList")) createScale(server, sick.getAsString(), type.getAsString());
                }
                return server.ok(StubServer.envelope(200, "分发成功", null, null));
            }
            case "/rest/sick/scale/detail/list": // #92
                return server.ok(byKey(server.list("scaleItems"), "recordId", req.param("recordId")));
        }
        return null;
    }

    /** Entries of {@code all} that belong to the patient. */
    static JsonArray bySick(JsonArray all, String sickId) {
        return byKey(all, "sickId", sickId);
    }

    static JsonArray byKey(JsonArray all, String key, String value) {
        JsonArray out = new JsonArray();
        for (JsonElement e : all) if (StubServer.str(e.getAsJsonObject(), key).equals(value)) out.add(e);
        return out;
    }

    /** A new, unfinished scale of the type for the patient, with the type's items; returns its id. */
    static String createScale(StubServer server, String sickId, String type) {
        JsonArray scales = server.list("scales");
        String id = "sc" + (scales.size() + 1);
        String now = java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' ');
        JsonObject scale = new JsonObject();
        scale.addProperty("id", id);
        scale.addProperty("sickId", sickId);
        scale.addProperty("type", type);
        scale.addProperty("scaleName", "老年人能力评估");
        scale.addProperty("status", 0);
        scale.addProperty("createTime", now);
        scales.add(scale);
        JsonArray items = server.list("scaleItems");
        for (JsonElement t : server.data.getAsJsonObject("scaleTemplates").getAsJsonArray(type)) {
            JsonObject item = t.getAsJsonObject().deepCopy();
            item.addProperty("id", "si" + (items.size() + 1));
            item.addProperty("recordId", id);
            item.addProperty("createTime", now);
            items.add(item);
        }
        return id;
    }

    /** #10: the posted list replaces the thresholds of the patients it names. */
    MockResponse saveSignsParams(StubServer server, JsonArray posted) {
        JsonArray all = server.list("signsParams");
        for (JsonElement p : posted) {
            String id = StubServer.str(p.getAsJsonObject(), "id");
            for (int i = 0; i < all.size(); i++) {
                if (StubServer.str(all.get(i).getAsJsonObject(), "id").equals(id)) all.set(i, p);
            }
        }
        return server.ok(StubServer.envelope(200, "保存成功", null, null));
    }

    /**
     * The device websocket of one doctor: each text frame names a patient (the app sends the sickId on open);
     * for a patient the doctor manages, it answers with the patient's live signs ({type:"health"}) and, when
     * the data holds one, an alarm ({type:"alarm"}).
     */
    static MockResponse socket(StubServer server, String path) {
        String doctorId = path.substring(SOCKET_PATH.length());
        return new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
            @Override
            public void onMessage(WebSocket webSocket, String sickId) {
                JsonObject sick = server.find("sicks", "sickId", sickId);
                JsonObject live = server.find("liveSigns", "sickId", sickId);
                if (sick == null || live == null || !StubServer.str(sick, "managerId").equals(doctorId)) return;
                JsonObject signs = live.deepCopy();
                signs.remove("alarm");
                webSocket.send(frame("health", signs));
                if (live.has("alarm")) {
                    JsonObject alarm = live.getAsJsonObject("alarm").deepCopy();
                    alarm.addProperty("sickId", sickId);
                    webSocket.send(frame("alarm", alarm));
                }
            }
        });
    }

    static String frame(String type, JsonObject data) {
        JsonObject frame = new JsonObject();
        frame.addProperty("type", type);
        frame.add("data", data);
        return frame.toString();
    }
}
