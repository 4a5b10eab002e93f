package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;

import io.rong.imlib.ImCloud;
import okhttp3.mockwebserver.MockResponse;

/**
 * The stand-in server's consult paths: the doctor's IM token (from the IM cloud this server uses), the open
 * consultations of the logged-in doctor (data/consult.json, joined with the patients), closing one, the
 * departments and the referral of a consultation to a doctor of another department.
 */
public class ConsultRoutes implements Routes {
    /** The IM cloud whose tokens this server hands out; a new server comes with a new cloud. */
    final ImCloud cloud = ImCloud.open();

    @Override
    public String area() {
        return "consult";
    }

    @Override
    public MockResponse handle(StubServer server, Request req) {
        if (req.is("GET", "/rest/common/im/token")) {
            return server.ok(new com.google.gson.JsonPrimitive(cloud.issueToken(req.doctorId)));
        }
        if (req.is("GET", "/rest/sick/consult/list")) {
            JsonArray out = new JsonArray();
            for (JsonElement e : server.list("consults")) {
                JsonObject c = e.getAsJsonObject();
                if (open(c, req.doctorId)) out.add(advSick(server, c));
            }
            return server.ok(out);
        }
        if (req.is("GET", "/rest/sick/consult/sick")) { // #37: the row of the latest one, also when ended or referred on
            JsonObject found = latestOf(server, req.doctorId, req.param("sickId"));
            if (found == null) return server.fail(500, "没有该患者的咨询");
            JsonObject row = advSick(server, found);
            row.add("status", found.get("status"));
            return server.ok((JsonElement) row);
        }
        if (req.is("POST", "/rest/sick/consult/close")) {
            JsonObject c = server.find("consults", "id", req.param("id"));
            if (c == null || !open(c, req.doctorId)) return server.fail(500, "咨询不存在或已结束");
            c.addProperty("status", 2);
            c.addProperty("endTime", now());
            return server.ok(new com.google.gson.JsonPrimitive(StubServer.str(c, "id")));
        }
        if (req.is("GET", "/rest/common/dept/list")) {
            return server.ok(server.list("consultDepts").deepCopy());
        }
        if (req.is("POST", "/rest/sick/consult/referral")) {
            return referral(server, req);
        }
        return null;
    }

    /** Hands the patient's open consultation to the first other doctor of the department; answers that doctor. */
    MockResponse referral(StubServer server, Request req) {
        String sickId = req.param("sickId");
        JsonObject consult = null;
        for (JsonElement e : server.list("consults")) {
            JsonObject c = e.getAsJsonObject();
            if (open(c, req.doctorId) && !sickId.isEmpty()
                    && (sickId.equals(StubServer.str(c, "memberId")) || sickId.equals(StubServer.str(c, "sickId")))) {
                consult = c;
            }
        }
        if (consult == null) return server.fail(500, "没有该患者的咨询");
        JsonObject dept = server.find("consultDepts", "id", req.param("deptId"));
        if (dept == null) return server.fail(500, "请选择科室");
        for (JsonElement e : server.list("doctors")) {
            JsonObject d = e.getAsJsonObject();
            if (!StubServer.str(d, "deptId").equals(StubServer.str(dept, "id")) || StubServer.str(d, "id").equals(req.doctorId)) {
                continue;
            }
            consult.addProperty("doctorId", StubServer.str(d, "id"));
            consult.addProperty("referralFrom", req.doctorId);
            JsonObject doctor = new JsonObject();
            doctor.addProperty("id", StubServer.str(d, "id"));
            doctor.addProperty("userName", StubServer.str(d, "userName"));
            doctor.addProperty("deptId", StubServer.str(dept, "id"));
            doctor.addProperty("deptName", StubServer.str(dept, "deptName"));
            return server.ok((JsonElement) doctor);
        }
        return server.fail(500, "该科室暂无可转诊的医生");
    }

    static boolean open(JsonObject consult, String doctorId) {
        return StubServer.str(consult, "doctorId").equals(doctorId) && consult.get("status").getAsInt() == 1;
    }

    /** The latest consultation with the patient {@code sickId} that the doctor holds or referred on, or null. */
    static JsonObject latestOf(StubServer server, String doctorId, String sickId) {
        JsonObject found = null;
        for (JsonElement e : server.list("consults")) {
            JsonObject c = e.getAsJsonObject();
            boolean mine = doctorId.equals(StubServer.str(c, "doctorId")) || doctorId.equals(StubServer.str(c, "referralFrom"));
            if (mine && StubServer.str(c, "sickId").equals(sickId)) found = c;
        }
        return found;
    }

    /** A consultation as the app's AdvSick reads it, with the patient's name, phone, age, sex and avatar. */
    static JsonObject advSick(StubServer server, JsonObject consult) {
        JsonObject out = new JsonObject();
        for (String key : new String[]{"id", "memberId", "sickId", "orgId", "question", "createTime"}) {
            out.addProperty(key, StubServer.str(consult, key));
        }
        JsonObject sick = server.find("sicks", "sickId", StubServer.str(consult, "sickId"));
        if (sick != null) {
            out.addProperty("sickName", StubServer.str(sick, "sickName"));
            out.addProperty("phone", StubServer.str(sick, "phone"));
            out.add("age", sick.get("age"));
            out.addProperty("sex", "1".equals(StubServer.str(sick, "sex")) ? "男" : "女");
            out.addProperty("avatar", StubServer.str(sick, "avatar"));
        }
        return out;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
