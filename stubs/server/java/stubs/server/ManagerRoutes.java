package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import okhttp3.mockwebserver.MockResponse;

/**
 * The stand-in server's manager paths: mass messages (receivers, send, history), the record circle, the patient
 * picker and scale distribution. Seed: stubs/data/manager.json. A doctor's patients are the sicks he manages; a
 * group's members are the sicks carrying its name (or its id in their groupIds).
 */
public class ManagerRoutes implements Routes {
    @Override
    public String area() {
        return "manager";
    }

    @Override
    public MockResponse handle(StubServer server, Request req) {
        if (req.doctorId == null) return null;
        switch (req.path) {
            case "/rest/health/manage/sick/mass/message/receivers":
                return server.ok(receivers(server, req.doctorId));
            case "/rest/health/manage/sick/mass/message":
                return send(server, req);
            case "/rest/health/manage/sick/mass/messages": {
                List<JsonElement> mine = new ArrayList<>();
                for (JsonElement e : server.list("massMessages")) {
                    if (StubServer.str(e.getAsJsonObject(), "userId").equals(req.doctorId)) mine.add(e);
                }
                mine.sort(Comparator.comparing((JsonElement e) -> StubServer.str(e.getAsJsonObject(), "createTime")).reversed());
                return server.okPage(StubServer.page(mine, req.intParam("start", 1) - 1, req.intParam("count", 10)), mine.size());
            }
            case "/rest/health/manage/group/list":
                return server.okPage(groups(server, req.doctorId), groups(server, req.doctorId).size());
            case "/rest/health/manage/circle/list":
                return circle(server, req);
            case "/rest/sick/info/page": {
                List<JsonElement> found = new ArrayList<>();
                for (JsonObject sick : sicksOf(server, req.doctorId)) {
                    if (!StubServer.str(sick, "sickName").contains(req.param("username"))) continue;
                    JsonObject option = new JsonObject();
                    option.addProperty("id", StubServer.str(sick, "sickId"));
                    option.addProperty("username", StubServer.str(sick, "sickName"));
                    for (String key : new String[]{"sex", "age", "avatar", "birthday", "phone", "fixedPhone", "address"}) {
                        option.add(key, sick.get(key));
                    }
                    option.addProperty("idCardNo", StubServer.str(sick, "idCard"));
                    found.add(option);
                }
                return server.okPage(StubServer.page(found, req.intParam("start", 1) - 1, req.intParam("count", 10)), found.size());
            }
            case "/rest/sick/scale/distribute":
                return distribute(server, req);
        }
        return null;
    }

    static List<JsonObject> sicksOf(StubServer server, String doctorId) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonElement e : server.list("sicks")) {
            if (StubServer.str(e.getAsJsonObject(), "managerId").equals(doctorId)) mine.add(e.getAsJsonObject());
        }
        return mine;
    }

    /** The groups of the data, or, when it keeps none, the groups named on the doctor's patients. */
    static JsonArray groups(StubServer server, String doctorId) {
        if (server.list("groups").size() > 0) return server.list("groups");
        Set<String> names = new LinkedHashSet<>();
        for (JsonObject sick : sicksOf(server, doctorId)) {
            if (!StubServer.str(sick, "groupName").isEmpty()) names.add(StubServer.str(sick, "groupName"));
        }
        JsonArray out = new JsonArray();
        for (String name : names) {
            JsonObject group = new JsonObject();
            group.addProperty("id", "g-" + name);
            group.addProperty("groupName", name);
            group.addProperty("status", 1);
            out.add(group);
        }
        return out;
    }

    static boolean inGroup(JsonObject sick, JsonObject group) {
        if (StubServer.str(sick, "groupName").equals(StubServer.str(group, "groupName"))) return true;
        JsonElement ids = sick.get("groupIds");
        return ids != null && ids.toString().contains("\"" + StubServer.str(group, "id") + "\"");
    }

    static String pinyin(StubServer server, String name) {
        JsonObject table = server.data.getAsJsonObject("pinyin");
        return table != null && table.has(name) ? table.get(name).getAsString() : "#";
    }

    /** The doctor's patients (type 1) and groups (type 2), in pinyin order. */
    static JsonArray receivers(StubServer server, String doctorId) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject sick : sicksOf(server, doctorId)) {
            all.add(receiver(server, StubServer.str(sick, "sickId"), StubServer.str(sick, "sickName"), 1));
        }
        for (JsonElement e : groups(server, doctorId)) {
            JsonObject group = e.getAsJsonObject();
            all.add(receiver(server, StubServer.str(group, "id"), StubServer.str(group, "groupName"), 2));
        }
        all.sort(Comparator.comparing((JsonObject r) -> StubServer.str(r, "pinYin").equals("#") ? "{" : StubServer.str(r, "pinYin")));
        JsonArray out = new JsonArray();
        all.forEach(out::add);
        return out;
    }

    static JsonObject receiver(StubServer server, String id, String name, int type) {
        JsonObject r = new JsonObject();
        r.addProperty("receiverId", id);
        r.addProperty("receiverName", name);
        r.addProperty("receiverType", type);
        r.addProperty("pinYin", pinyin(server, name));
        return r;
    }

    /** POST {content, receivers:[{receiverId, receiverType}]}: stored for the history with the receivers' names. */
    static MockResponse send(StubServer server, Request req) {
        JsonObject body = req.json();
        String content = StubServer.str(body, "content");
        JsonArray chosen = body.has("receivers") ? body.getAsJsonArray("receivers") : new JsonArray();
        if (content.isEmpty() || chosen.size() == 0) return server.fail(500, "消息内容和接收人不能为空");
        List<String> sickNames = new ArrayList<>();
        List<String> groupNames = new ArrayList<>();
        for (JsonElement e : chosen) {
            String id = StubServer.str(e.getAsJsonObject(), "receiverId");
            JsonObject known = null;
            for (JsonElement r : receivers(server, req.doctorId)) {
                if (StubServer.str(r.getAsJsonObject(), "receiverId").equals(id)) known = r.getAsJsonObject();
            }
            if (known == null) return server.fail(500, "接收人不存在: " + id);
            (known.get("receiverType").getAsInt() == 1 ? sickNames : groupNames).add(StubServer.str(known, "receiverName"));
        }
        JsonObject message = new JsonObject();
        message.addProperty("id", "mm" + (server.list("massMessages").size() + 1));
        message.addProperty("userId", req.doctorId);
        message.addProperty("content", content);
        message.addProperty("createTime", OwnRoutes.now());
        message.addProperty("sickNames", String.join(",", sickNames));
        message.addProperty("groupNames", String.join(",", groupNames));
        server.list("massMessages").add(message);
        return server.ok(StubServer.envelope(200, "发送成功", null, null));
    }

    /** GET ?start&count&groupId&month: the records of the doctor's patients, of one group and one month (yyyy-MM) when given. */
    static MockResponse circle(StubServer server, Request req) {
        String groupId = req.param("groupId");
        String month = req.param("month");
        JsonObject group = null;
        for (JsonElement e : groups(server, req.doctorId)) {
            if (StubServer.str(e.getAsJsonObject(), "id").equals(groupId)) group = e.getAsJsonObject();
        }
        List<JsonElement> found = new ArrayList<>();
        for (JsonElement e : server.list("circleRecords")) {
            JsonObject record = e.getAsJsonObject();
            JsonObject sick = server.find("sicks", "sickId", StubServer.str(record, "sickId"));
            if (sick == null || !StubServer.str(sick, "managerId").equals(req.doctorId)) continue;
            if (!groupId.isEmpty() && (group == null || !inGroup(sick, group))) continue;
            if (!month.isEmpty() && !StubServer.str(record, "createTime").startsWith(month)) continue;
            JsonObject answer = record.deepCopy();
            List<String> urls = new ArrayList<>();
            for (String url : StubServer.str(record, "url").split(",")) {
                if (!url.isEmpty()) urls.add(OwnRoutes.base(req) + url);
            }
            answer.addProperty("url", String.join(",", urls));
            found.add(answer);
        }
        found.sort(Comparator.comparing((JsonElement e) -> StubServer.str(e.getAsJsonObject(), "createTime")).reversed());
        return server.okPage(StubServer.page(found, req.intParam("start", 1) - 1, req.intParam("count", 10)), found.size());
    }

    /** POST {sickIdList, typeList}: each patient of the doctor gets an unfinished scale of each type, with its items. */
    static MockResponse distribute(StubServer server, Request req) {
        JsonObject body = req.json();
        JsonArray sickIds = body.has("sickIdList") ? body.getAsJsonArray("sickIdList") : new JsonArray();
        JsonArray types = body.has("typeList") ? body.getAsJsonArray("typeList") : new JsonArray();
        if (sickIds.size() == 0 || types.size() == 0) return server.fail(500, "请选择分发人和量表");
        for (JsonElement id : sickIds) {
            JsonObject sick = server.find("sicks", "sickId", id.getAsString());
            if (sick == null || !StubServer.str(sick, "managerId").equals(req.doctorId)) {
                return server.fail(500, "不是您管理的会员: " + id.getAsString());
            }
        }
        for (JsonElement type : types) {
            if (!server.data.getAsJsonObject("scaleTemplates").has(type.getAsString())) {
                return server.fail(500, "没有该量表: " + type.getAsString());
            }
        }
        for (JsonElement id : sickIds) {
            for (JsonElement type : types) { // with its items, as #87 creates one
                JsonObject scale = server.find("scales", "id", DetailRoutes.createScale(server, id.getAsString(), type.getAsString()));
                scale.addProperty("evaluate", "");
                scale.addProperty("createUserName", StubServer.str(server.doctor(req.doctorId), "userName"));
            }
        }
        return server.ok(StubServer.envelope(200, "分发成功", null, null));
    }
}
