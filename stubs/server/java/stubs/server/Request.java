package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.RecordedRequest;

/** A request as the routes read it: the path, the method, query and form fields, a JSON body, the doctor. */
public class Request {
    public final RecordedRequest raw;
    public final String doctorId;
    public final String path;
    public final String method;
    /** the body as text (read once; multipart bodies stay raw) */
    public final String body;
    private JsonObject json;

    Request(RecordedRequest raw, String doctorId) {
        this.raw = raw;
        this.doctorId = doctorId;
        HttpUrl url = raw.getRequestUrl();
        this.path = url.encodedPath();
        this.method = raw.getMethod();
        this.body = raw.getBodySize() > 0 ? raw.getBody().clone().readUtf8() : "";
    }

    public boolean is(String method, String path) {
        return this.method.equals(method) && this.path.equals(path);
    }

    /** The JSON body (an empty object when the body is not a JSON object). */
    public JsonObject json() {
        if (json == null) {
            try {
                JsonElement e = JsonParser.parseString(body);
                json = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
            } catch (RuntimeException e) {
                json = new JsonObject();
            }
        }
        return json;
    }

    /** A field from the query, a form body or a JSON body, or "" when none has it. */
    public String param(String name) {
        String q = raw.getRequestUrl().queryParameter(name);
        if (q != null) return q;
        String type = String.valueOf(raw.getHeader("Content-Type"));
        if (type.startsWith("application/x-www-form-urlencoded")) {
            for (String pair : body.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0 && URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8).equals(name)) {
                    return URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                }
            }
        }
        return StubServer.str(json(), name);
    }

    public int intParam(String name, int otherwise) {
        String v = param(name);
        try {
            return v.isEmpty() ? otherwise : Integer.parseInt(v);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }
}
