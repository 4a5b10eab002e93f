/*
 * Answers patient-detail requests by dispatching on the path alone, with only the signs-parameter
 * path also checking the HTTP method, and returns null for any path it does not know. The routes
 * read and change JSON lists that StubServer holds, such as sicks, scales, scaleItems and
 * signsParams, so a tag change, binding, unbinding, info edit or new scale is seen by later reads
 * on the same server. socket upgrades one doctor's connection to a websocket and answers each text
 * frame, read as a sickId, with a health frame and, when the data has one, an alarm frame.
 */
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
            case "/rest/health/manage/sick/info": // #11
                return sickInfo(server, sickId);
            case "/rest/health/manage/config/tag/list": { // #15 ?sickId: the level labels, the patient's own one not choosable (2)
                JsonObject sick = server.find("sicks", "sickId", sickId);
                JsonArray labels = new JsonArray();
                for (JsonElement e : server.list("levelLabels")) {
                    JsonObject label = e.getAsJsonObject().deepCopy();
                    boolean own = sick != null && StubServer.str(sick, "tagName").equals(StubServer.str(label, "configName"));
                    label.addProperty("status", own ? 2 : 1);
                    labels.add(label);
                }
                return server.ok((JsonElement) labels);
            }
            case "/rest/health/manage/sick/tag/replace": { // #29 ?sickId&tagId
                JsonObject label = server.find("levelLabels", "id", req.param("tagId"));
                if (label == null) return server.fail(500, "标签不存在");
                return setOnSick(server, sickId, "tagName", StubServer.str(label, "configName"), "标签设置成功");
            }
            case "/rest/health/manage/sick/vital/sign": // #16
                return vitalSigns(server, sickId, req.param("startTime"), req.param("endTime"));
            case "/rest/health/manage/group/binding": // #57 {groups, sickId}
                return setOnSick(server, sickId, "groupIds", req.param("groups"), "分组设置成功");
            case "/rest/health/manage/disease/binding": // #58 {diseases, sickId}
                return setOnSick(server, sickId, "diseaseIds", req.param("diseases"), "基础疾病设置成功");
            case "/rest/health/manager/unbind": { // #48 ?sickId&unbindStatus, remark and photos in parts
                JsonObject sick = server.find("sicks", "sickId", sickId);
                if (sick == null || !StubServer.str(sick, "managerId").equals(req.doctorId)) return server.fail(500, "成员不存在");
                sick.addProperty("managerId", "");
                sick.addProperty("unbindStatus", req.intParam("unbindStatus", 0));
                sick.addProperty("unbindPhotos", req.body.split("filename=").length - 1);
                return server.ok(StubServer.envelope(200, "解绑成功", null, null));
            }
            case "/rest/sick/info/info/update": { // #98 the edited personal info {sickId, userName, ...}
                JsonObject info = req.json();
                JsonObject sick = server.find("sicks", "sickId", StubServer.str(info, "sickId"));
                if (sick == null) return server.fail(500, "成员不存在");
                info.entrySet().forEach(e -> sick.add(e.getKey(), e.getValue()));
                if (info.has("userName")) sick.add("sickName", info.get("userName"));
                return server.ok(StubServer.envelope(200, "保存成功", null, null));
            }
            case "/rest/common/dict/list": // #99
                return server.ok(byKey(server.list("dicts"), "dictType", req.param("dictType")));
            case "/rest/health/manage/sick/vital/sign/param": // #9 list, #10 save the whole list
                if (req.method.equals("GET")) return server.ok(bySick(server.list("signsParams"), sickId));
                return saveSignsParams(server, JsonParser.parseString(req.body).getAsJsonArray());
            case "/rest/sick/consult/history": { // #34/#35, newest first; start is 1-based
                java.util.List<JsonElement> found = new java.util.ArrayList<>();
                bySick(server.list("consultRecords"), sickId).forEach(found::add);
                for (JsonElement e : server.list("consults")) { // and the patient's ended consultations
                    JsonObject c = e.getAsJsonObject();
                    if (c.get("status").getAsInt() != 1 && StubServer.str(c, "sickId").equals(sickId)) {
                        found.add(consultRecord(server, c));
                    }
                }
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
            case "/rest/sick/scale/detail/list": // #92
                return server.ok(byKey(server.list("scaleItems"), "recordId", req.param("recordId")));
            case "/web/scale/index": { // #88 ?detailRecordId&type: the page of one item of a scale
                JsonObject item = server.find("scaleItems", "id", req.param("detailRecordId"));
                if (item == null) return server.json(404, StubServer.envelope(404, "量表不存在", null, null));
                java.util.List<String[]> rows = new java.util.ArrayList<>();
                String[][] fields = {{"createTime", "评估时间"}, {"score", "得分"}, {"evaluate", "评估结果"}, {"remark", "备注"}};
                for (String[] f : fields) {
                    rows.add(new String[]{f[1], StubServer.str(item, f[0]).isEmpty() ? "--" : StubServer.str(item, f[0])});
                }
                return SignsRoutes.page(StubServer.str(item, "scaleName"), rows);
            }
        }
        return null;
    }

    /**
     * #11: the patient's record with its file (organisation, note, visit cycle), the manager's name, and its
     * diseases and groups from the ids set on it (or else from the names it was seeded with).
     */
    MockResponse sickInfo(StubServer server, String sickId) {
        JsonObject sick = server.find("sicks", "sickId", sickId);
        if (sick == null) return server.fail(500, "成员不存在");
        JsonObject info = sick.deepCopy();
        JsonObject file = server.find("sickFiles", "sickId", sickId);
        if (file != null) file.entrySet().forEach(e -> info.add(e.getKey(), e.getValue()));
        info.addProperty("id", sickId);
        JsonObject manager = server.doctor(StubServer.str(sick, "managerId"));
        info.addProperty("userName", manager == null ? "" : StubServer.str(manager, "userName"));
        info.add("diseaseConfigList", named(server.list("diseases"), StubServer.str(sick, "diseaseIds"), StubServer.str(sick, "diseaseName"), "diseaseName"));
        info.add("groupList", named(server.list("groups"), StubServer.str(sick, "groupIds"), StubServer.str(sick, "groupName"), "groupName"));
        return server.ok((JsonElement) info);
    }

    /** An ended consultation as a #34 record: its patient, question and time, and its doctor with the department. */
    static JsonObject consultRecord(StubServer server, JsonObject consult) {
        JsonObject r = new JsonObject();
        JsonObject sick = server.find("sicks", "sickId", StubServer.str(consult, "sickId"));
        JsonObject doctor = server.doctor(StubServer.str(consult, "doctorId"));
        for (String key : new String[]{"sickId", "sickName", "age", "sex", "phone"}) r.addProperty(key, StubServer.str(sick, key));
        r.addProperty("question", StubServer.str(consult, "question"));
        r.addProperty("createTime", StubServer.str(consult, "createTime"));
        r.addProperty("doctorId", StubServer.str(consult, "doctorId"));
        String[][] fromDoctor = {{"doctorName", "userName"}, {"deptId", "deptId"}, {"deptName", "deptName"}, {"workTitle", "workTitleName"}};
        for (String[] key : fromDoctor) {
            r.addProperty(key[0], doctor == null ? "" : StubServer.str(doctor, key[1]));
        }
        return r;
    }

    /** The entries of {@code all} whose ids are listed in {@code ids} (comma-separated), else those named in {@code names}. */
    static JsonArray named(JsonArray all, String ids, String names, String nameKey) {
        java.util.List<String> wanted = java.util.Arrays.asList((ids.isEmpty() ? names : ids).split(","));
        JsonArray out = new JsonArray();
        for (JsonElement e : all) {
            if (wanted.contains(StubServer.str(e.getAsJsonObject(), ids.isEmpty() ? nameKey : "id"))) out.add(e);
        }
        return out;
    }

    MockResponse setOnSick(StubServer server, String sickId, String field, String value, String done) {
        JsonObject sick = server.find("sicks", "sickId", sickId);
        if (sick == null) return server.fail(500, "成员不存在");
        sick.addProperty(field, value);
        return server.ok(StubServer.envelope(200, done, null, null));
    }

    /**
     * #16 ?sickId&startTime&endTime (ms, either may be absent): per sign the highest and lowest reading in the
     * window, and the patient's alarms that started in it.
     */
    MockResponse vitalSigns(StubServer server, String sickId, String start, String end) {
        long from = start.isEmpty() ? Long.MIN_VALUE : Long.parseLong(start);
        long to = end.isEmpty() ? Long.MAX_VALUE : Long.parseLong(end);
        java.util.Map<String, JsonObject> signs = new java.util.LinkedHashMap<>();
        for (JsonElement e : bySick(server.list("vitalReadings"), sickId)) {
            JsonObject r = e.getAsJsonObject();
            long at = millis(StubServer.str(r, "time"));
            if (at < from || at > to) continue;
            double v = r.get("value").getAsDouble();
            JsonObject sign = signs.computeIfAbsent(StubServer.str(r, "signType"), k -> {
                JsonObject o = new JsonObject();
                o.addProperty("signType", k);
                o.addProperty("signName", StubServer.str(r, "signName"));
                o.addProperty("highestValue", v);
                o.addProperty("lowestValue", v);
                return o;
            });
            sign.addProperty("highestValue", Math.max(v, sign.get("highestValue").getAsDouble()));
            sign.addProperty("lowestValue", Math.min(v, sign.get("lowestValue").getAsDouble()));
        }
        JsonArray alarms = new JsonArray();
        for (JsonElement e : bySick(server.list("signAlarms"), sickId)) {
            long at = millis(StubServer.str(e.getAsJsonObject(), "startTime"));
            if (at >= from && at <= to) alarms.add(e);
        }
        for (JsonObject sign : signs.values()) { // the level against the patient's thresholds of the sign
            String level = "1", name = "正常";
            for (JsonElement e : bySick(server.list("signsParams"), sickId)) {
                JsonObject p = e.getAsJsonObject();
                if (!StubServer.str(p, "signType").equals(StubServer.str(sign, "signType"))) continue;
                if (sign.get("highestValue").getAsDouble() > p.get("highestValue").getAsDouble()) { level = "3"; name = "偏高"; }
                else if (sign.get("lowestValue").getAsDouble() < p.get("lowestValue").getAsDouble()) { level = "3"; name = "偏低"; }
            }
            sign.addProperty("levelCode", level);
            sign.addProperty("levelName", name);
        }
        JsonObject detail = new JsonObject();
        JsonArray list = new JsonArray();
        signs.values().forEach(list::add);
        detail.add("vitalSignDtoList", list);
        detail.add("alarmList", alarms);
        detail.add("sickDto", server.find("sicks", "sickId", sickId));
        return server.ok((JsonElement) detail);
    }

    static long millis(String time) {
        return java.time.LocalDateTime.parse(time.replace(' ', 'T')).atZone(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli();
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
