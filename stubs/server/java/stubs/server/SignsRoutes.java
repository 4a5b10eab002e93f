package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

/**
 * The stand-in server's daily-signs paths: a patient's sign types (#59, #60), readings entered by hand or by the
 * monitor (#61), uploaded photos and voice notes (#77, files kept in memory and served back), the upload records
 * (#31), the abnormal records (#78), the patient's profile (#93), the small history chart page (#75, of the
 * hand-entered and the monitor's readings) and the sleep report page (#84).
 */
public class SignsRoutes implements Routes {
    static final String TIME = "yyyy-MM-dd HH:mm:ss";

    @Override
    public String area() {
        return "signs";
    }

    @Override
    public MockResponse handle(StubServer server, Request req) {
        switch (req.path) {
            case "/rest/health/sick/config/list": return configs(server, req);
            case "/rest/health/sick/config/add": return addConfig(server, req);
            case "/rest/health/sick/device/collect/upload": return collect(server, req);
            case "/rest/upload/data": return upload(server, req);
            case "/rest/health/manage/sick/healthData": return records(server, req);
            case "/rest/health/manage/sick/vital/sign/alarm": return alarms(server, req);
            case "/rest/sick/info/info": return profile(server, req);
            case "/web/vital/sign/history": return chart(server, req);
            case "/web/vital/sign/sleep": return sleep(server, req);
        }
        if (req.path.startsWith("/web/upload/file/")) {
            Object[] file = server.files.get(req.path.substring("/web/upload/file/".length()));
            if (file == null) return server.json(404, StubServer.envelope(404, "文件不存在", null, null));
            return new MockResponse().setHeader("Content-Type", file[0]).setBody(new Buffer().write((byte[]) file[1]));
        }
        return null;
    }

    /** GET #59 ?sickId&configType: the patient's own sign types. */
    MockResponse configs(StubServer server, Request req) {
        JsonArray out = new JsonArray();
        for (JsonElement e : server.list("signConfigs")) {
            JsonObject c = e.getAsJsonObject();
            if (StubServer.str(c, "sickId").equals(req.param("sickId"))
                    && StubServer.str(c, "configType").equals(req.param("configType"))) out.add(c);
        }
        return server.ok(out);
    }

    /** GET #60 ?sickId&content&configType: adds a sign type of the patient (names are unique per patient). */
    MockResponse addConfig(StubServer server, Request req) {
        String sickId = req.param("sickId"), content = req.param("content").trim();
        if (sick(server, sickId) == null) return server.fail(500, "患者不存在");
        if (content.isEmpty()) return server.fail(500, "类型名称不能为空");
        for (JsonElement e : server.list("signConfigs")) {
            JsonObject c = e.getAsJsonObject();
            if (StubServer.str(c, "sickId").equals(sickId) && StubServer.str(c, "configContent").equals(content)) {
                return server.fail(500, "该类型已存在");
            }
        }
        JsonObject c = new JsonObject();
        c.addProperty("id", "sc" + UUID.randomUUID().toString().substring(0, 8));
        c.addProperty("sickId", sickId);
        c.addProperty("configType", req.param("configType"));
        c.addProperty("configKey", "");
        c.addProperty("configContent", content);
        server.list("signConfigs").add(c);
        return server.ok(StubServer.envelope(200, "添加成功", null, null));
    }

    /** POST #61 {sickId, username, dataType, content, sort, measureTime}: stores a reading. */
    MockResponse collect(StubServer server, Request req) {
        JsonObject body = req.json();
        String sickId = StubServer.str(body, "sickId");
        if (sick(server, sickId) == null) return server.fail(500, "患者不存在");
        String content = StubServer.str(body, "content");
        try {
            if (!JsonParser.parseString(content).isJsonObject()) throw new IllegalStateException();
        } catch (RuntimeException e) {
            return server.fail(500, "体征数据格式错误");
        }
        String time = StubServer.str(body, "measureTime");
        JsonObject r = record(server, req, sickId, StubServer.str(body, "dataType"), time.isEmpty() ? now() : time);
        r.addProperty("username", StubServer.str(body, "username"));
        r.addProperty("content", content);
        return server.ok(StubServer.envelope(200, "上传成功", null, null));
    }

    /** POST #77 ?sickId&type&content, multipart part "file": stores the file and its record. */
    MockResponse upload(StubServer server, Request req) {
        String sickId = req.param("sickId"), type = req.param("type");
        JsonObject sick = sick(server, sickId);
        if (sick == null) return server.fail(500, "患者不存在");
        if (!type.equals("image") && !type.equals("voice")) return server.fail(500, "不支持的文件类型");
        Object[] part = filePart(req);
        if (part == null || ((byte[]) part[2]).length == 0) return server.fail(500, "文件不能为空");
        JsonObject r = record(server, req, sickId, type, now());
        String id = StubServer.str(r, "id");
        r.addProperty("username", StubServer.str(sick, "sickName"));
        r.addProperty("content", req.param("content"));
        r.addProperty("title", (String) part[1]);
        r.addProperty("dataUrl", keep(server, req, id, type.equals("image") ? "image/jpeg" : "audio/mp4", (byte[]) part[2]));
        JsonObject data = new JsonObject();
        data.addProperty("id", id);
        data.addProperty("fileName", (String) part[1]);
        data.addProperty("fileSize", ((byte[]) part[2]).length);
        data.addProperty("fileUrl", StubServer.str(r, "dataUrl"));
        return server.ok(StubServer.envelope(200, "上传成功", data, null));
    }

    /** GET #31 ?sickId&start&count&startTime&endTime (yyyy-MM-dd, either may be empty): newest first. */
    MockResponse records(StubServer server, Request req) {
        String from = req.param("startTime"), to = req.param("endTime");
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : server.list("uploadRecords")) {
            JsonObject r = e.getAsJsonObject();
            String day = StubServer.str(r, "createTime").length() >= 10 ? StubServer.str(r, "createTime").substring(0, 10) : "";
            if (!StubServer.str(r, "sickId").equals(req.param("sickId"))) continue;
            if (!from.isEmpty() && day.compareTo(from) < 0 || !to.isEmpty() && day.compareTo(to) > 0) continue;
            all.add(r);
        }
        all.sort(Comparator.comparing((JsonObject r) -> StubServer.str(r, "createTime")).reversed());
        return server.okPage(StubServer.page(all, req.intParam("start", 1) - 1, req.intParam("count", 10)), all.size());
    }

    /** GET #78 ?sickId&startTime&endTime (ms, either may be missing)&start&count: newest first. */
    MockResponse alarms(StubServer server, Request req) {
        long from = Long.parseLong(req.param("startTime").isEmpty() ? "0" : req.param("startTime"));
        long to = Long.parseLong(req.param("endTime").isEmpty() ? String.valueOf(Long.MAX_VALUE) : req.param("endTime"));
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : server.list("signAlarms")) {
            JsonObject a = e.getAsJsonObject();
            long at = millis(StubServer.str(a, "startTime"));
            if (StubServer.str(a, "sickId").equals(req.param("sickId")) && at >= from && at <= to) all.add(a);
        }
        all.sort(Comparator.comparing((JsonObject a) -> StubServer.str(a, "startTime")).reversed());
        return server.okPage(StubServer.page(all, req.intParam("start", 1) - 1, req.intParam("count", 10)), all.size());
    }

    /** GET #93 ?sickId: the patient's personal information (with what #98 saved into it), its codes with their names. */
    MockResponse profile(StubServer server, Request req) {
        JsonObject sick = sick(server, req.param("sickId"));
        if (sick == null) return server.fail(500, "患者不存在");
        JsonObject p = sick.deepCopy();
        p.addProperty("id", StubServer.str(sick, "sickId"));
        p.addProperty("username", StubServer.str(sick, "sickName"));
        if (!p.has("idCardNo")) p.addProperty("idCardNo", StubServer.str(sick, "idCard"));
        String[][] named = {{"marriage", "marriage_status", "marriageName"}, {"liveStatus", "live_status", "liveName"},
                {"educationLevel", "education_level", "educationName"}, {"careStatus", "care_status", "careName"},
                {"income", "sick_income", "incomeName"}};
        for (String[] n : named) { // the dictionary names of the codes (#99's entries)
            for (JsonElement e : DetailRoutes.byKey(server.list("dicts"), "dictType", n[1])) {
                if (StubServer.str(e.getAsJsonObject(), "dictCode").equals(StubServer.str(sick, n[0]))) {
                    p.addProperty(n[2], StubServer.str(e.getAsJsonObject(), "dictName"));
                }
            }
        }
        return server.ok((JsonElement) p);
    }

    /** GET #75 ?sickId&signType[&smallChart=true]: a page charting the patient's readings of one sign. */
    MockResponse chart(StubServer server, Request req) {
        String type = req.param("signType");
        List<String[]> points = new ArrayList<>();
        for (JsonElement e : server.list("uploadRecords")) {
            JsonObject r = e.getAsJsonObject();
            if (!StubServer.str(r, "sickId").equals(req.param("sickId")) || !"manual".equals(StubServer.str(r, "dataType"))) continue;
            try {
                JsonObject c = JsonParser.parseString(StubServer.str(r, "content")).getAsJsonObject();
                String value = c.has(type) ? c.get(type).getAsString() : null;
                if (c.has("listJson")) {
                    for (JsonElement l : JsonParser.parseString(c.get("listJson").getAsString()).getAsJsonArray()) {
                        if (type.equals(StubServer.str(l.getAsJsonObject(), "configContent"))) value = StubServer.str(l.getAsJsonObject(), "configValue");
                    }
                }
                if (value != null) points.add(new String[]{StubServer.str(r, "createTime"), value});
            } catch (RuntimeException ignored) {
                // not a reading
            }
        }
        String title = type;
        for (JsonElement e : DetailRoutes.bySick(server.list("vitalReadings"), req.param("sickId"))) { // the monitor's
            JsonObject r = e.getAsJsonObject();
            if (!type.equals(StubServer.str(r, "signType"))) continue;
            title = StubServer.str(r, "signName");
            points.add(new String[]{StubServer.str(r, "time"), StubServer.str(r, "value")});
        }
        points.sort(Comparator.comparing(p -> p[0]));
        return page(title + ("true".equals(req.param("smallChart")) ? "" : " 历史走势"), points);
    }

    /** GET #84 ?sickId: the sleep report page, from the patient's bed device (its state now and its readings). */
    MockResponse sleep(StubServer server, Request req) {
        JsonObject sick = sick(server, req.param("sickId"));
        if (sick == null) return server.json(404, StubServer.envelope(404, "患者不存在", null, null));
        List<String[]> rows = new ArrayList<>();
        JsonObject live = server.find("liveSigns", "sickId", req.param("sickId"));
        if (live != null) {
            rows.add(new String[]{StubServer.str(live, "occurTime"), StubServer.str(live, "statusText") + " 心率 "
                    + StubServer.str(live, "heartValue") + " 呼吸 " + StubServer.str(live, "breathValue") + " 体动 "
                    + StubServer.str(live, "bodyMotionValue")});
        }
        for (JsonElement e : DetailRoutes.bySick(server.list("vitalReadings"), req.param("sickId"))) {
            JsonObject r = e.getAsJsonObject();
            rows.add(new String[]{StubServer.str(r, "time"), StubServer.str(r, "signName") + " " + StubServer.str(r, "value")});
        }
        rows.sort(Comparator.comparing((String[] r) -> r[0]).reversed());
        return page(StubServer.str(sick, "sickName") + " 睡眠质量报告", rows);
    }

    /** A plain HTML page: the heading, then a table of the rows (time, value), or 暂无数据. */
    static MockResponse page(String heading, List<String[]> rows) {
        StringBuilder html = new StringBuilder("<html><head><meta charset='utf-8'></head><body><h3>")
                .append(heading).append("</h3><table>");
        for (String[] p : rows) html.append("<tr><td>").append(p[0]).append("</td><td>").append(p[1]).append("</td></tr>");
        if (rows.isEmpty()) html.append("<tr><td>暂无数据</td></tr>");
        html.append("</table></body></html>");
        return new MockResponse().setHeader("Content-Type", "text/html; charset=utf-8").setBody(html.toString());
    }

    /** A new upload record of the request's doctor, added to the data. */
    static JsonObject record(StubServer server, Request req, String sickId, String dataType, String time) {
        JsonObject doctor = server.doctor(req.doctorId);
        JsonObject r = new JsonObject();
        r.addProperty("id", "ur" + UUID.randomUUID().toString().substring(0, 8));
        r.addProperty("sickId", sickId);
        r.addProperty("source", doctor != null && "3".equals(StubServer.str(doctor, "workType")) ? "manager" : "doctor");
        r.addProperty("dataType", dataType);
        r.addProperty("createTime", time);
        r.addProperty("status", 1);
        server.list("uploadRecords").add(r);
        return r;
    }

    /** Keeps an uploaded file under {@code id}; answers its address under /web/upload/file/ (fetched without a token). */
    static String keep(StubServer server, Request req, String id, String contentType, byte[] bytes) {
        server.files.put(id, new Object[]{contentType, bytes});
        return req.raw.getRequestUrl().newBuilder().encodedPath("/web/upload/file/" + id).query(null).build().toString();
    }

    /** The "file" part of a multipart body: {headers, file name, bytes}, or null. */
    static Object[] filePart(Request req) {
        String type = String.valueOf(req.raw.getHeader("Content-Type"));
        int b = type.indexOf("boundary=");
        if (b < 0) return null;
        byte[] body = req.raw.getBody().clone().readByteArray();
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String boundary = "--" + type.substring(b + 9).replace("\"", "");
        for (int at = text.indexOf(boundary); at >= 0; ) {
            int next = text.indexOf(boundary, at + boundary.length());
            if (next < 0) break;
            String part = text.substring(at + boundary.length(), next);
            int split = part.indexOf("\r\n\r\n");
            String headers = split < 0 ? "" : part.substring(0, split);
            if (headers.contains("name=\"file\"")) {
                int n = headers.indexOf("filename=\"");
                String name = n < 0 ? "" : headers.substring(n + 10, headers.indexOf('"', n + 10));
                name = new String(name.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
                String data = part.substring(split + 4, part.length() - 2);
                return new Object[]{headers, name, data.getBytes(StandardCharsets.ISO_8859_1)};
            }
            at = next;
        }
        return null;
    }

    static JsonObject sick(StubServer server, String sickId) {
        return server.find("sicks", "sickId", sickId);
    }

    static String now() {
        return new SimpleDateFormat(TIME, Locale.CHINA).format(new Date());
    }

    static long millis(String time) {
        try {
            return new SimpleDateFormat(TIME, Locale.CHINA).parse(time).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}
