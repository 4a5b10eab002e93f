package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

/**
 * The stand-in server's visit paths: the patients due for a revisit (#5), the visit records of a patient
 * (#24, #97) and adding one with its images (#18, multipart), plus the uploaded images themselves.
 */
public class VisitRoutes implements Routes {
    static final String UPLOADS = "/rest/health/manage/upload/";
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    @Override
    public String area() {
        return "visits";
    }

    @Override
    public MockResponse handle(StubServer server, Request req) {
        if (req.is("GET", "/rest/health/manage/appointment/visit/list")) return revisits(server, req);
        if (req.is("GET", "/rest/health/manage/visit/list")) return visits(server, req);
        if (req.is("GET", "/rest/health/manage/visit/detail")) {
            JsonObject visit = server.find("visits", "id", req.param("id"));
            return visit == null ? server.fail(500, "访视记录不存在") : server.ok((JsonElement) record(server, visit));
        }
        if (req.is("POST", "/rest/health/manage/visit/insert")) return insert(server, req);
        if (req.method.equals("GET") && req.path.startsWith(UPLOADS)) {
            JsonObject file = server.find("uploads", "name", req.path.substring(UPLOADS.length()));
            if (file == null) return server.fail(404, "文件不存在");
            return new MockResponse().setHeader("Content-Type", "image/png")
                    .setBody(new Buffer().write(Base64.getDecoder().decode(StubServer.str(file, "data"))));
        }
        return null;
    }

    /** #5 the logged-in doctor's patients due for a revisit, soonest first, with the days left. */
    MockResponse revisits(StubServer server, Request req) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : server.list("revisits")) {
            JsonObject sick = mySick(server, req, StubServer.str(e.getAsJsonObject(), "sickId"));
            if (sick == null) continue;
            JsonObject row = withSick(e.getAsJsonObject(), sick);
            LocalDate next = LocalDate.parse(StubServer.str(row, "nextVisitTime").substring(0, 10));
            row.addProperty("remainDays", ChronoUnit.DAYS.between(LocalDate.now(), next));
            all.add(row);
        }
        all.sort(Comparator.comparing(o -> StubServer.str(o, "nextVisitTime")));
        return page(server, req, all);
    }

    /** #24 the visit records of one patient, newest first. */
    MockResponse visits(StubServer server, Request req) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : server.list("visits")) {
            if (StubServer.str(e.getAsJsonObject(), "sickId").equals(req.param("sickId"))) {
                all.add(record(server, e.getAsJsonObject()));
            }
        }
        all.sort(Comparator.comparing((JsonObject o) -> StubServer.str(o, "createTime")).reversed());
        return page(server, req, all);
    }

    /** #18 sickId, address, coordinate and visitType in the query; the text and the images as parts. */
    MockResponse insert(StubServer server, Request req) {
        JsonObject sick = mySick(server, req, req.param("sickId"));
        if (sick == null) return server.fail(500, "未找到该会员");
        Map<String, String> form = new LinkedHashMap<>();
        List<String> urls = new ArrayList<>();
        multipart(server, req, form, urls);
        if (form.getOrDefault("content", "").isEmpty()) return server.fail(500, "访视内容不能为空");
        JsonObject visit = new JsonObject();
        visit.addProperty("id", "v" + (server.list("visits").size() + 1));
        visit.addProperty("sickId", req.param("sickId"));
        visit.addProperty("userId", req.doctorId);
        visit.addProperty("content", form.get("content"));
        visit.addProperty("visitType", req.intParam("visitType", 1));
        visit.addProperty("address", req.param("address"));
        visit.addProperty("coordinate", req.param("coordinate"));
        visit.addProperty("createTime", LocalDateTime.now().format(TIME));
        visit.addProperty("url", String.join(",", urls));
        visit.addProperty("status", 0);
        visit.addProperty("helpful", 0);
        server.list("visits").add(visit);
        return server.ok(StubServer.envelope(200, "添加成功", visit.get("id"), null));
    }

    /** A visit as the app reads it (VisitRecord): the patient's name and the visitor's name and role added. */
    static JsonObject record(StubServer server, JsonObject visit) {
        JsonObject out = visit.deepCopy();
        JsonObject sick = server.find("sicks", "sickId", StubServer.str(visit, "sickId"));
        if (sick != null) out.addProperty("sickName", StubServer.str(sick, "sickName"));
        JsonObject doctor = server.doctor(StubServer.str(visit, "userId"));
        if (doctor != null) {
            out.addProperty("userName", StubServer.str(doctor, "userName"));
            out.addProperty("userType", StubServer.str(doctor, "workType").equals("3") ? "manager" : "doctor");
        }
        return out;
    }

    /** The patient, when the logged-in doctor manages it. */
    static JsonObject mySick(StubServer server, Request req, String sickId) {
        JsonObject sick = server.find("sicks", "sickId", sickId);
        return sick != null && StubServer.str(sick, "managerId").equals(req.doctorId) ? sick : null;
    }

    /** A copy of {@code row} with the patient's fields the list rows show. */
    static JsonObject withSick(JsonObject row, JsonObject sick) {
        JsonObject out = row.deepCopy();
        for (String key : new String[]{"sickName", "sex", "age", "birthday", "phone", "fixedPhone", "address", "avatar",
                "diseaseName", "tagName", "groupName", "managerSickId", "userId", "alarmMsg"}) {
            if (sick.has(key)) out.add(key, sick.get(key));
        }
        return out;
    }

    /** One page as the app asks for it: start is the 1-based position of the first row, count the page size. */
    static MockResponse page(StubServer server, Request req, List<JsonObject> all) {
        JsonArray rows = StubServer.page(all, req.intParam("start", 1) - 1, req.intParam("count", 10));
        return server.okPage(rows, all.size());
    }

    /**
     * Reads a multipart body: text parts go to {@code form}; file parts are kept (in the data's "uploads") and
     * their URLs added to {@code urls}.
     */
    static void multipart(StubServer server, Request req, Map<String, String> form, List<String> urls) {
        String type = String.valueOf(req.raw.getHeader("Content-Type"));
        int at = type.indexOf("boundary=");
        if (at < 0) return;
        String boundary = "--" + type.substring(at + 9).replace("\"", "");
        String body = new String(req.raw.getBody().clone().readByteArray(), StandardCharsets.ISO_8859_1);
        for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String headers = part.substring(0, split);
            String value = part.substring(split + 4);
            if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
            String name = attribute(headers, "name");
            String fileName = attribute(headers, "filename");
            if (fileName != null) {
                JsonObject file = new JsonObject();
                String stored = server.list("uploads").size() + 1 + "_" + fileName;
                file.addProperty("name", stored);
                file.addProperty("data", Base64.getEncoder().encodeToString(value.getBytes(StandardCharsets.ISO_8859_1)));
                server.list("uploads").add(file);
                urls.add(server.server.url(UPLOADS + stored).toString());
            } else if (name != null && !name.isEmpty()) {
                form.put(name, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    static String attribute(String headers, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }
}
