/*
 * Turns a JSON tree into plain Java values by walking it recursively, with objects, arrays and
 * primitives each handled by one branch of read.
 */
package cpro.amanotes.vn.sdk.utils;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads JSON into plain Java values: objects become LinkedHashMaps, arrays ArrayLists, and
 * numbers Long when whole, else Double.
 */
public class GsonMapDeserializer implements JsonDeserializer<Map<String, Object>> {

    @Override
    @SuppressWarnings("unchecked")
    public Map<String, Object> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        // The top-level element must be an object: an array or a primitive makes the cast throw
        // ClassCastException, and JSON null gives null.
        return (Map<String, Object>) read(json);
    }

    private Object read(JsonElement json) {
        if (json.isJsonObject()) {
            // LinkedHashMap keeps the keys in document order.
            Map<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> entry : json.getAsJsonObject().entrySet()) {
                map.put(entry.getKey(), read(entry.getValue()));
            }
            return map;
        }
        if (json.isJsonArray()) {
            List<Object> list = new ArrayList<>();
            for (JsonElement item : json.getAsJsonArray()) {
                list.add(read(item));
            }
            return list;
        }
        if (json.isJsonPrimitive()) {
            JsonPrimitive value = json.getAsJsonPrimitive();
            if (value.isBoolean()) {
                return value.getAsBoolean();
            }
            if (value.isString()) {
                return value.getAsString();
            }
            Number number = value.getAsNumber();
            double real = number.doubleValue();
            // The (Object) cast stops the conditional from promoting the long to double. 3 and 3.0
            // both give 3L, while 0.5 gives 0.5.
            return real == Math.rint(real) ? (Object) number.longValue() : real;
        }
        // Reached only for JSON null.
        return null;
    }
}
