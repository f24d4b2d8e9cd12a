/*
 * Wraps one shared Gson instance, set up once in the private constructor, behind helpers that
 * convert strings to maps, objects to maps, parse into a class and serialize. Every helper except
 * toMap(Object) logs failures and returns null or "" instead of throwing.
 */
package cpro.amanotes.vn.sdk.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Map;

public class JSON {
    public static JSON ins = null;
    private Gson gson;

    public static JSON gI() {
        if (ins == null) {
            ins = new JSON();
        }
        return ins;
    }

    private JSON() {
        GsonBuilder builder = new GsonBuilder();
        // For escaped html tags like < > ' = etc.
        builder.disableHtmlEscaping();

        // For Map type tags. Normally, Gson parse to LinkedTreeMap {_Key, _Value}
        Type type = new TypeToken<Map<String, Object>>() {
        }.getType();
        builder.registerTypeAdapter(type, new GsonMapDeserializer());

        // Pretty printing makes toJson output multi-line and indented, and this includes the POST
        // bodies that Downloader builds.
        gson = builder.setPrettyPrinting().create();
    }

    @SuppressWarnings("unchecked")
    public Map<String, Object> toMap(String json) {
        Map<String, Object> map = null;
        try {
            Type stringObjectMap = new TypeToken<Map<String, Object>>() {
            }.getType();
            // If Gson throws, the catch leaves map null and null is returned.
            map = gson.fromJson(json, stringObjectMap);
        } catch (Exception e) {
            LogMe.ex(e);
        }
        return map;
    }

    public Map<String, Object> toMap(Object obj) {
        // Round-trips through JSON text; unlike the other helpers it has no catch, so Gson
        // exceptions reach the caller.
        String json = gson.toJson(obj);
        return (gson.fromJson(json, Map.class));
    }

    public <T> T parse(String json, Class<T> clazz) {
        T obj = null;
        try {
            obj = gson.fromJson(json, clazz);
        } catch (Exception e) {
            LogMe.ex(e);
        }
        return obj;
    }

    public String toJson(Object map) {
        // Stays "" if serialization throws.
        String json = "";
        try {
            json = gson.toJson(map);
        } catch (Exception e) {
            LogMe.ex(e);
        }
        return json;
    }
}
