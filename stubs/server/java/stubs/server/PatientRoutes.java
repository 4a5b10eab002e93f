package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import okhttp3.mockwebserver.MockResponse;

/**
 * The stand-in server's patients paths: the member list, groups, diseases, managers, batch hand-over,
 * grouping and doctor, adding a patient (and its avatar), scan-and-bind, visit labels and the address
 * areas. The patients are "sicks" (stub-data.json); a sick's manager is managerId, its groups groupIds.
 */
public class PatientRoutes implements Routes {
    static final String BASE = "/rest/health/manage/";

    @Override
    public String area() {
        return "patients";
    }

    @Override
    public MockResponse handle(StubServer server, Request req) {
        String p = req.path;
        if (p.equals(BASE + "sick/list")) return members(server, req);
        if (p.equals(BASE + "group/list")) return groups(server, req);
        if (p.equals(BASE + "group/insert")) return insertGroup(server, req);
        if (p.equals(BASE + "sick/userList")) return managers(server, req);
        if (p.equals(BASE + "sick/batch/transfer")) return batch(server, req, "managerId", "移交成功");
        if (p.equals(BASE + "sick/batch/addDoctor")) return batch(server, req, "doctorId", "医生设置成功");
        if (p.equals(BASE + "group/batch/binding")) return batch(server, req, "groupIds", "分组设置成功");
        if (p.equals(BASE + "disease/list")) return diseases(server, req);
        if (p.equals(BASE + "sick/handle/addSick")) return addSick(server, req);
        if (p.equals(BASE + "manager/sick/avatar/update")) return avatar(server, req);
        if (p.equals(BASE + "sick/scan/addSick")) return scan(server, req);
        if (p.equals(BASE + "sick/scan/confirm")) return confirmBind(server, req);
        if (p.equals(BASE + "sick/binding")) return bindScanned(server, req);
        if (p.equals("/rest/health/sick/label/list")) return labels(server, req);
        if (p.equals("/rest/health/sick/label/edit")) return editLabels(server, req);
        if (p.equals("/rest/public/address/province")) return areas(server, req);
        if (p.equals("/rest/sick/info/page")) return optionSicks(server, req);
        return null;
    }

    /** #7 ?start (1-based row)&count&type&sortType (1 visit days left, 2 name, 3 age)&userName */
    MockResponse members(StubServer server, Request req) {
        String name = req.param("userName");
        List<JsonObject> mine = new ArrayList<>();
        for (JsonElement e : server.list("sicks")) {
            JsonObject s = e.getAsJsonObject();
            if (mineOf(server, req, s) && StubServer.str(s, "sickName").contains(name)) mine.add(withGroups(server, s));
        }
        Comparator<JsonObject> order;
        switch (req.intParam("sortType", 1)) {
            case 2: {
                Collator collator = Collator.getInstance(Locale.CHINA);
                order = (a, b) -> collator.compare(StubServer.str(a, "sickName"), StubServer.str(b, "sickName"));
                break;
            }
            case 3:
                order = Comparator.comparingInt(s -> s.get("age").getAsInt());
                break;
            default:
                order = Comparator.comparingInt(s -> s.has("remainDays") ? s.get("remainDays").getAsInt() : Integer.MAX_VALUE);
        }
        mine.sort(order);
        return server.okPage(StubServer.page(mine, req.intParam("start", 1) - 1, req.intParam("count", 10)), mine.size());
    }

    /** A health manager sees the sicks they manage, a doctor (work type 3 sets them) also those set to them. */
    static boolean mineOf(StubServer server, Request req, JsonObject s) {
        return req.doctorId.equals(StubServer.str(s, "managerId")) || req.doctorId.equals(StubServer.str(s, "doctorId"));
    }

    /** The sick with its groupName joined from its groupIds. */
    static JsonObject withGroups(StubServer server, JsonObject s) {
        List<String> names = new ArrayList<>();
        for (String id : StubServer.str(s, "groupIds").split(",")) {
            JsonObject g = server.find("groups", "id", id);
            if (g != null) names.add(StubServer.str(g, "groupName"));
        }
        s.addProperty("groupName", String.join(",", names));
        return s;
    }

    /** #12 the doctor's groups ?sickId (its groups get status 1)&start&count */
    MockResponse groups(StubServer server, Request req) {
        JsonObject sick = server.find("sicks", "sickId", req.param("sickId"));
        List<String> sickGroups = sick == null ? List.of() : Arrays.asList(StubServer.str(sick, "groupIds").split(","));
        List<JsonObject> mine = new ArrayList<>();
        for (JsonElement e : server.list("groups")) {
            JsonObject g = e.getAsJsonObject();
            if (!req.doctorId.equals(StubServer.str(g, "managerId"))) continue;
            JsonObject out = g.deepCopy();
            out.addProperty("status", sickGroups.contains(StubServer.str(g, "id")) ? 1 : 0);
            mine.add(out);
        }
        return server.okPage(StubServer.page(mine, req.intParam("start", 1) - 1, req.intParam("count", 100)), mine.size());
    }

    /** #14 ?groupName: a new group of the doctor; names are unique per doctor. */
    MockResponse insertGroup(StubServer server, Request req) {
        String name = req.param("groupName").trim();
        if (name.isEmpty()) return server.fail(500, "分组名称不能为空");
        for (JsonElement e : server.list("groups")) {
            JsonObject g = e.getAsJsonObject();
            if (req.doctorId.equals(StubServer.str(g, "managerId")) && name.equals(StubServer.str(g, "groupName"))) {
                return server.fail(500, "分组名称已存在");
            }
        }
        JsonObject g = new JsonObject();
        g.addProperty("id", "g" + (server.list("groups").size() + 1));
        g.addProperty("groupName", name);
        g.addProperty("managerId", req.doctorId);
        server.list("groups").add(g);
        return done(server, "添加分组成功");
    }

    /** #45 ?userType: the doctors of that work type (all when absent), other than the asker. */
    MockResponse managers(StubServer server, Request req) {
        int type = req.intParam("userType", -1);
        JsonArray out = new JsonArray();
        for (JsonElement e : server.list("doctors")) {
            JsonObject d = e.getAsJsonObject();
            if (StubServer.str(d, "id").equals(req.doctorId)) continue;
            if (type != -1 && d.get("workType").getAsInt() != type) continue;
            JsonObject m = d.deepCopy();
            m.remove("password");
            out.add(m);
        }
        return server.ok(out);
    }

    /** #46, #55, #56 {userId or groupIds, sickIds}: sets the field on each of the doctor's chosen sicks. */
    MockResponse batch(StubServer server, Request req, String field, String done) {
        String value = field.equals("groupIds") ? req.param("groupIds") : req.param("userId");
        if (value.isEmpty()) return server.fail(500, "请选择");
        if (!field.equals("groupIds") && server.doctor(value) == null) return server.fail(500, "用户不存在");
        List<JsonObject> chosen = new ArrayList<>();
        for (String id : req.param("sickIds").split(",")) {
            JsonObject s = server.find("sicks", "sickId", id);
            if (s == null || !mineOf(server, req, s)) return server.fail(500, "成员不存在: " + id);
            chosen.add(s);
        }
        for (JsonObject s : chosen) {
            s.addProperty(field, value);
            if (field.equals("doctorId")) s.addProperty("doctorName", req.param("userName"));
        }
        return done(server, done);
    }

    /** A success whose message is also its data (the screens show either). */
    static MockResponse done(StubServer server, String message) {
        return server.ok(StubServer.envelope(200, message, new com.google.gson.JsonPrimitive(message), null));
    }

    /** #49 ?diseaseName&start&count */
    MockResponse diseases(StubServer server, Request req) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : server.list("diseases")) {
            if (StubServer.str(e.getAsJsonObject(), "diseaseName").contains(req.param("diseaseName"))) found.add(e.getAsJsonObject());
        }
        return server.okPage(StubServer.page(found, req.intParam("start", 1) - 1, req.intParam("count", 20)), found.size());
    }

    /** #51 a new sick managed by the doctor; answers its id. */
    MockResponse addSick(StubServer server, Request req) {
        JsonObject in = req.json();
        String idCard = StubServer.str(in, "idCardNo");
        if (StubServer.str(in, "username").isEmpty() || idCard.isEmpty()) return server.fail(500, "姓名和证件号不能为空");
        if (server.find("sicks", "idCard", idCard) != null) return server.fail(500, "该证件号的成员已存在");
        String id = "s" + (server.list("sicks").size() + 1);
        while (server.find("sicks", "sickId", id) != null) id = id + "0";
        JsonObject s = new JsonObject();
        s.addProperty("sickId", id);
        s.addProperty("managerSickId", "m" + id);
        s.addProperty("managerId", req.doctorId);
        s.addProperty("sickName", StubServer.str(in, "username"));
        s.addProperty("idCard", idCard);
        s.addProperty("sex", in.get("sex").getAsInt());
        s.addProperty("birthday", StubServer.str(in, "birthDay"));
        s.addProperty("age", age(StubServer.str(in, "birthDay")));
        for (String key : new String[]{"phone", "fixedPhone", "address", "coordinate"}) s.addProperty(key, StubServer.str(in, key));
        if (in.has("height")) s.add("height", in.get("height"));
        if (in.has("weight")) s.add("weight", in.get("weight"));
        s.addProperty("diseaseName", diseaseNames(server, StubServer.str(in, "diseases")));
        s.addProperty("diseaseLevel", diseaseLevels(server, StubServer.str(in, "diseases")));
        s.addProperty("groupIds", "");
        if (in.has("sickLabelDto")) s.add("labels", in.getAsJsonObject("sickLabelDto").get("labelList"));
        server.list("sicks").add(s);
        return server.ok(new com.google.gson.JsonPrimitive(id));
    }

    static int age(String birthday) {
        try {
            return java.time.Period.between(java.time.LocalDate.parse(birthday), java.time.LocalDate.now()).getYears();
        } catch (RuntimeException e) {
            return 0;
        }
    }

    static String diseaseNames(StubServer server, String ids) {
        return diseaseField(server, ids, "diseaseName");
    }

    /** The diseases' levels, one per name of {@link #diseaseNames} (the list reads them side by side). */
    static String diseaseLevels(StubServer server, String ids) {
        return diseaseField(server, ids, "level");
    }

    static String diseaseField(StubServer server, String ids, String field) {
        List<String> values = new ArrayList<>();
        for (String id : ids.split(",")) {
            JsonObject d = server.find("diseases", "id", id);
            if (d != null) values.add(StubServer.str(d, field));
        }
        return String.join(",", values);
    }

    /**
     * #52 multipart "file" ?sickId: the file is kept and served under /web/. A member just added (#51 gives it no
     * avatar yet) ends its adding with it; an avatar changed later gets a neutral answer.
     */
    MockResponse avatar(StubServer server, Request req) {
        JsonObject s = server.find("sicks", "sickId", req.param("sickId"));
        if (s == null || !mineOf(server, req, s)) return server.fail(500, "成员不存在");
        Object[] part = SignsRoutes.filePart(req);
        if (part == null) return server.fail(500, "请选择头像");
        boolean adding = !s.has("avatar");
        s.addProperty("avatar", SignsRoutes.keep(server, req,
                "avatar-" + StubServer.str(s, "sickId") + "-" + System.currentTimeMillis(), "image/png", (byte[]) part[2]));
        return done(server, adding ? "添加成员成功" : "上传成功");
    }

    /** #53 ?content = the scanned code: the patient it names, bindStatus 1 when another manager has them. */
    MockResponse scan(StubServer server, Request req) {
        JsonObject code = server.find("scanCodes", "code", req.param("content"));
        JsonObject s = code == null ? null : server.find("sicks", "sickId", StubServer.str(code, "sickId"));
        if (s == null) return server.fail(500, "无效的二维码");
        String manager = StubServer.str(s, "managerId");
        if (manager.equals(req.doctorId)) return server.fail(500, "该成员已是您的成员");
        JsonObject info = new JsonObject();
        info.addProperty("id", StubServer.str(s, "sickId"));
        info.addProperty("sickId", StubServer.str(s, "sickId"));
        info.addProperty("sickName", StubServer.str(s, "sickName"));
        info.addProperty("idCardNo", StubServer.str(s, "idCard"));
        info.addProperty("address", StubServer.str(s, "address"));
        info.addProperty("phone", StubServer.str(s, "phone"));
        info.addProperty("userMobile", StubServer.str(s, "phone"));
        JsonObject owner = server.doctor(manager);
        info.addProperty("userName", owner == null ? "" : StubServer.str(owner, "userName"));
        info.addProperty("isChild", s.has("isChild") && s.get("isChild").getAsBoolean());
        info.addProperty("bindStatus", manager.isEmpty() ? 0 : 1);
        JsonArray diseases = new JsonArray();
        for (JsonElement e : server.list("diseases")) {
            if (Arrays.asList(StubServer.str(s, "diseaseName").split(",")).contains(StubServer.str(e.getAsJsonObject(), "diseaseName"))) diseases.add(e);
        }
        info.add("diseaseConfigList", diseases);
        return server.ok((JsonElement) info);
    }

    /** #54 {sickId, diseases, groups, sickLabelDto}: the scanned patient joins the doctor. */
    MockResponse confirmBind(StubServer server, Request req) {
        JsonObject s = server.find("sicks", "sickId", req.param("sickId"));
        if (s == null) return server.fail(500, "成员不存在");
        if (!StubServer.str(s, "managerId").isEmpty()) return server.fail(500, "该成员已绑定其他健管师");
        s.addProperty("managerId", req.doctorId);
        s.addProperty("diseaseName", diseaseNames(server, req.param("diseases")));
        s.addProperty("diseaseLevel", diseaseLevels(server, req.param("diseases")));
        s.addProperty("groupIds", req.param("groups"));
        JsonObject label = req.json().getAsJsonObject("sickLabelDto");
        if (label != null && label.has("labelList")) s.add("labels", label.get("labelList"));
        return done(server, "绑定成功");
    }

    /** #17 ?content = a scanned code: that unbound patient joins the doctor as is. */
    MockResponse bindScanned(StubServer server, Request req) {
        JsonObject code = server.find("scanCodes", "code", req.param("content"));
        JsonObject s = code == null ? null : server.find("sicks", "sickId", StubServer.str(code, "sickId"));
        if (s == null) return server.fail(500, "无效的二维码");
        if (!StubServer.str(s, "managerId").isEmpty()) return server.fail(500, "该成员已绑定其他健管师");
        s.addProperty("managerId", req.doctorId);
        return done(server, "绑定成功");
    }

    /** #80 ?sickId: the sick's visit labels, or the blank set (one chronic sub-label per disease). */
    MockResponse labels(StubServer server, Request req) {
        JsonObject s = server.find("sicks", "sickId", req.param("sickId"));
        if (s != null && s.has("labels")) return server.ok(s.get("labels"));
        JsonArray out = new JsonArray();
        for (String type : new String[]{"chronic_label", "old_label", "mental_label"}) {
            out.add(label(type + "-" + req.param("sickId"), type, "", ""));
        }
        if (s != null) {
            for (JsonElement e : server.list("diseases")) {
                JsonObject d = e.getAsJsonObject();
                if (Arrays.asList(StubServer.str(s, "diseaseName").split(",")).contains(StubServer.str(d, "diseaseName"))) {
                    out.add(label("chronic-" + StubServer.str(d, "id"), "chronic_label", StubServer.str(d, "id"), StubServer.str(d, "diseaseName")));
                }
            }
        }
        return server.ok(out);
    }

    static JsonObject label(String id, String type, String diseaseId, String diseaseName) {
        JsonObject l = new JsonObject();
        l.addProperty("id", id);
        l.addProperty("labelType", type);
        l.addProperty("diseaseId", diseaseId);
        l.addProperty("diseaseName", diseaseName);
        l.addProperty("enable", 0);
        l.addProperty("level", 3);
        return l;
    }

    /** #81 {sickId, labelList, ...}: the sick's labels as edited. */
    MockResponse editLabels(StubServer server, Request req) {
        JsonObject s = server.find("sicks", "sickId", req.param("sickId"));
        if (s == null || !mineOf(server, req, s)) return server.fail(500, "成员不存在");
        s.add("labels", req.json().get("labelList"));
        return done(server, "标签设置成功");
    }

    /** #90 ?username&start&count: the doctor's patients as OptionSick rows (id, username, idCardNo, ...). */
    MockResponse optionSicks(StubServer server, Request req) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : server.list("sicks")) {
            JsonObject s = e.getAsJsonObject();
            if (!mineOf(server, req, s) || !StubServer.str(s, "sickName").contains(req.param("username"))) continue;
            JsonObject o = new JsonObject();
            o.addProperty("id", StubServer.str(s, "sickId"));
            o.addProperty("username", StubServer.str(s, "sickName"));
            o.addProperty("idCardNo", StubServer.str(s, "idCard"));
            for (String key : new String[]{"address", "avatar", "birthday", "phone", "fixedPhone"}) o.addProperty(key, StubServer.str(s, key));
            o.add("age", s.get("age"));
            o.add("sex", s.get("sex"));
            found.add(o);
        }
        return server.okPage(StubServer.page(found, req.intParam("start", 1) - 1, req.intParam("count", 10)), found.size());
    }

    /** #67 ?parentId: the areas under it (0 = the provinces). */
    MockResponse areas(StubServer server, Request req) {
        JsonArray out = new JsonArray();
        for (JsonElement e : server.list("areas")) {
            if (e.getAsJsonObject().get("parentId").getAsInt() == req.intParam("parentId", 0)) out.add(e);
        }
        return server.ok(out);
    }

}
