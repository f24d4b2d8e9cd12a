/*
 * Checks that JSON.toMap yields plain Java values in document order, and that parse reads back
 * what toJson wrote for a CountryResponse.
 */
package cpro.amanotes.vn.sdk.utils;

import static org.junit.Assert.assertEquals;

import cpro.amanotes.vn.sdk.model.CountryResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class JSONTest {
    @Test
    public void toMapGivesPlainJavaValuesAndParseReadsWhatToJsonWrote() {
        Map<String, Object> map = JSON.gI().toMap("{\"name\":\"cpro\",\"count\":3,\"ratio\":0.5,\"on\":true,"
                + "\"items\":[1,{\"k\":\"v\"}],\"none\":null}");

        assertEquals(LinkedHashMap.class, map.getClass());
        assertEquals(Arrays.asList("name", "count", "ratio", "on", "items", "none"), new ArrayList<>(map.keySet()));
        assertEquals("cpro", map.get("name"));
        // Whole numbers come back as Long and the others as Double, so 3 is 3L and 0.5 stays 0.5;
        // a JSON null is kept as a key with a null value.
        assertEquals(3L, map.get("count"));
        assertEquals(0.5, map.get("ratio"));
        assertEquals(true, map.get("on"));
        assertEquals(null, map.get("none"));
        List<?> items = (List<?>) map.get("items");
        assertEquals(ArrayList.class, items.getClass());
        assertEquals(1L, items.get(0));
        assertEquals(LinkedHashMap.class, items.get(1).getClass());
        assertEquals("v", ((Map<?, ?>) items.get(1)).get("k"));

        CountryResponse country = new CountryResponse();
        country.setDataReturn("VN");
        // Round trip: the dataReturn set before toJson survives parse.
        assertEquals("VN", JSON.gI().parse(JSON.gI().toJson(country), CountryResponse.class).getDataReturn());
    }
}
