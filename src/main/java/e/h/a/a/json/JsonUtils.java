/*
 * Builds Gson instances for converting objects to and from JSON, choosing a plain or a configured
 * one on each call.
 */
package e.h.a.a.json;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;

public class JsonUtils {

    public static String toJson(Object src, boolean pretty) {
        return getGson(pretty).toJson(src);
    }

    /**
     * Writes null fields, writes complex map keys as arrays, formats dates to the millisecond,
     * skips HTML escaping and indents output. The date pattern also governs parsing.
     */
    public static Gson createPrettyGson() {
        return new GsonBuilder()
                .serializeNulls()
                .enableComplexMapKeySerialization()
                .setDateFormat("yyyy-MM-dd HH:mm:ss:SSS")
                .setPrettyPrinting()
                .disableHtmlEscaping()
                .create();
    }


    public static <T> T fromJson(String json, Class<T> classOfT, boolean pretty) {
        return getGson(pretty).fromJson(json, classOfT);
    }

    public static <T> T fromJson(String json, Type typeOfT, boolean pretty) {
        return getGson(pretty).fromJson(json, typeOfT);
    }


    /**
     * Creates a new Gson on every call; none is cached.
     */
    public static Gson getGson(boolean pretty) {
        if (pretty) {
            return createPrettyGson();
        }
        return getDefaultGson();
    }

    public static Gson getDefaultGson() {
        return new Gson();
    }
}
