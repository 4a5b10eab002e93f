package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;

/**
 * The stand-in server's to-do and appointment paths: the to-do counts (#2) and on-site services (#3); the
 * appointments of the doctor's patients by status (#68), one in full (#70), hospitals and departments (#71,
 * #72), and an appointment's way through its statuses: applied (#76) as 0 "to assist", sent on to a
 * higher-level hospital (#73) as 1 "awaiting receipt", booked with a receipt (#74) as 2.
 */
public class TodoRoutes implements Routes {
    static final String BASE = "/rest/health/manage/";

    @Override
    public String area() {
        return "todo";
    }

    @Override
    public MockResponse handle(StubServer server, Request req) {
        if (req.is("GET", BASE + "todo/statistics")) {
            JsonObject counts = new JsonObject();
            counts.addProperty("appointment", appointments(server, req, 0).size());
            counts.addProperty("visitService", services(server, req).size());
            return server.ok((JsonElement) counts);
        }
        if (req.is("GET", BASE + "todo/service/list")) return VisitRoutes.page(server, req, services(server, req));
        if (req.is("GET", BASE + "appoint/list")) {
            return VisitRoutes.page(server, req, appointments(server, req, req.intParam("status", 0)));
        }
        if (req.is("GET", BASE + "appoint/info")) {
            JsonObject appt = myAppointment(server, req, req.param("appointId"));
            return appt == null ? server.fail(500, "预约不存在") : server.ok((JsonElement) info(server, appt));
        }
        if (req.is("GET", BASE + "appoint/org/list")) return server.ok(server.list("apptOrgs"));
        if (req.is("GET", BASE + "appoint/dept/list")) {
            com.google.gson.JsonArray depts = new com.google.gson.JsonArray();
            for (JsonElement e : server.list("apptDepts")) {
                if (StubServer.str(e.getAsJsonObject(), "orgId").equals(req.param("orgId"))) depts.add(e);
            }
            return server.ok(depts);
        }
        if (req.is("POST", BASE + "appoint/apply")) return apply(server, req);
        if (req.is("POST", BASE + "appoint/audit")) return audit(server, req);
        if (req.is("POST", "/rest/health/appoint/pass")) return pass(server, req);
        return null;
    }

    /** #3 the on-site services of the doctor's patients, the earliest due first. */
    List<JsonObject> services(StubServer server, Request req) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : server.list("todoServices")) {
            JsonObject sick = VisitRoutes.mySick(server, req, StubServer.str(e.getAsJsonObject(), "sickId"));
            if (sick != null) all.add(VisitRoutes.withSick(e.getAsJsonObject(), sick));
        }
        all.sort(Comparator.comparing(o -> StubServer.str(o, "lastCycleTime")));
        return all;
    }

    /** #68 the appointments of the doctor's patients in one status, newest first, as ApptBean rows. */
    List<JsonObject> appointments(StubServer server, Request req, int status) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : server.list("appointments")) {
            JsonObject appt = e.getAsJsonObject();
            if (appt.get("status").getAsInt() != status) continue;
            JsonObject sick = VisitRoutes.mySick(server, req, StubServer.str(appt, "sickId"));
            if (sick != null) all.add(bean(server, appt, sick));
        }
        all.sort(Comparator.comparing((JsonObject o) -> StubServer.str(o, "createTime")).reversed());
        return all;
    }

    JsonObject myAppointment(StubServer server, Request req, String id) {
        JsonObject appt = server.find("appointments", "appointId", id);
        return appt != null && VisitRoutes.mySick(server, req, StubServer.str(appt, "sickId")) != null ? appt : null;
    }

    /** An appointment as a list row (ApptBean): the patient's fields, hospital and department names. */
    JsonObject bean(StubServer server, JsonObject appt, JsonObject sick) {
        JsonObject out = VisitRoutes.withSick(named(server, appt), sick);
        out.addProperty("doctorId", StubServer.str(sick, "managerId"));
        return out;
    }

    /** An appointment in full (ApptInfo). */
    JsonObject info(StubServer server, JsonObject appt) {
        JsonObject out = named(server, appt);
        out.addProperty("id", StubServer.str(appt, "appointId"));
        out.addProperty("applyTimeStr", StubServer.str(appt, "applyTime"));
        return out;
    }

    JsonObject named(StubServer server, JsonObject appt) {
        JsonObject out = appt.deepCopy();
        JsonObject org = server.find("apptOrgs", "id", StubServer.str(appt, "orgId"));
        if (org != null) out.addProperty("orgName", StubServer.str(org, "orgName"));
        JsonObject dept = server.find("apptDepts", "id", StubServer.str(appt, "deptId"));
        if (dept != null) out.addProperty("deptName", StubServer.str(dept, "deptName"));
        return out;
    }

    /** #76 a new request (orgId, sickId, content, applyTime and images): status 0, answered with its ApptBean. */
    MockResponse apply(StubServer server, Request req) {
        Map<String, String> form = new LinkedHashMap<>();
        List<String> urls = new ArrayList<>();
        VisitRoutes.multipart(server, req, form, urls);
        JsonObject sick = VisitRoutes.mySick(server, req, form.getOrDefault("sickId", ""));
        if (sick == null) return server.fail(500, "未找到该会员");
        if (form.getOrDefault("content", "").isEmpty() || form.getOrDefault("applyTime", "").isEmpty()) {
            return server.fail(500, "预约内容和时间不能为空");
        }
        JsonObject appt = new JsonObject();
        appt.addProperty("appointId", "a" + (server.list("appointments").size() + 1));
        appt.addProperty("sickId", form.get("sickId"));
        appt.addProperty("orgId", form.getOrDefault("orgId", ""));
        appt.addProperty("content", form.get("content"));
        appt.addProperty("applyTime", form.get("applyTime").length() == 16 ? form.get("applyTime") + ":00" : form.get("applyTime"));
        appt.addProperty("createTime", LocalDateTime.now().format(VisitRoutes.TIME));
        appt.addProperty("status", 0);
        appt.addProperty("url", String.join(",", urls));
        appt.addProperty("assistStatus", 0);
        appt.addProperty("assistRemark", "");
        server.list("appointments").add(appt);
        return server.ok((JsonElement) bean(server, appt, sick));
    }

    /** #73 {id, orgId, deptId, assistStatus, assistRemark}: a request to assist goes to a higher-level hospital. */
    MockResponse audit(StubServer server, Request req) {
        JsonObject appt = myAppointment(server, req, req.param("id"));
        if (appt == null || appt.get("status").getAsInt() != 0) return server.fail(500, "该预约不在待协助状态");
        if (server.find("apptDepts", "id", req.param("deptId")) == null) return server.fail(500, "请选择科室");
        appt.addProperty("orgId", req.param("orgId"));
        appt.addProperty("deptId", req.param("deptId"));
        appt.addProperty("assistStatus", req.intParam("assistStatus", 0));
        appt.addProperty("assistRemark", req.param("assistRemark"));
        appt.addProperty("status", 1);
        return server.ok(StubServer.envelope(200, "已提交上级医院", null, null));
    }

    /** #74 the receipt (appointId, deptId, executeTime, doctorName, remark and images): the appointment is booked. */
    MockResponse pass(StubServer server, Request req) {
        Map<String, String> form = new LinkedHashMap<>();
        List<String> urls = new ArrayList<>();
        VisitRoutes.multipart(server, req, form, urls);
        JsonObject appt = myAppointment(server, req, form.getOrDefault("appointId", ""));
        if (appt == null || appt.get("status").getAsInt() == 2) return server.fail(500, "该预约不能填写回执");
        JsonObject dept = server.find("apptDepts", "id", form.getOrDefault("deptId", ""));
        if (dept == null) return server.fail(500, "请选择科室");
        appt.addProperty("orgId", StubServer.str(dept, "orgId"));
        appt.addProperty("deptId", StubServer.str(dept, "id"));
        appt.addProperty("executeTime", form.getOrDefault("executeTime", ""));
        appt.addProperty("doctorName", form.getOrDefault("doctorName", ""));
        appt.addProperty("remark", form.getOrDefault("remark", ""));
        appt.addProperty("executeUrl", String.join(",", urls));
        appt.addProperty("status", 2);
        return server.ok(StubServer.envelope(200, "回执已提交", null, null));
    }
}
