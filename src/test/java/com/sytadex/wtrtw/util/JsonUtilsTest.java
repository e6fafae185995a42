/*
 * Checks that JsonUtils turns JSON into maps whose scalar values keep their JSON text (1.50 stays
 * "1.50"), whose nested objects become HashMaps and arrays ArrayLists. The input "null" gives an
 * empty list, and getJSONObject gives an empty object for a missing key or a non-object value.
 */
package com.sytadex.wtrtw.util;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class JsonUtilsTest {

    @Test
    public void valuesKeepTheJsonTextAndNestedValuesBecomeMapsAndLists() {
        List<HashMap<String, Object>> list = JsonUtils.changeGsonToListMap(
                "[{\"id\":1,\"integral\":80,\"price\":1.50,\"note\":null,\"good\":{\"n\":2},\"tags\":[3,\"a\"]}]");
        HashMap<String, Object> row = list.get(0);
        // String concatenation prints a null value as "null", so this line passes whether note
        // maps to null or to the text "null".
        assertEquals("1 80 1.50 null", row.get("id") + " " + row.get("integral") + " " + row.get("price") + " " + row.get("note"));
        assertTrue(row.get("good") instanceof HashMap);
        assertEquals("2", ((HashMap) row.get("good")).get("n"));
        assertTrue(row.get("tags") instanceof ArrayList);
        // The list's toString prints 3 the same whether it is held as a number or as text.
        assertEquals("[3, a]", row.get("tags").toString());
        // The single-object converter follows the same rule, returning the number as the text
        // "80".
        assertEquals("80", JsonUtils.changeGsonToMap("{\"interal\":80}").get("interal"));
        assertEquals(0, JsonUtils.changeGsonToListMap("null").size());
    }

    @Test
    public void getJSONObjectIsNeverNull() throws Exception {
        JSONObject json = new JSONObject("{\"data\":{\"a\":\"1\"},\"text\":\"x\"}");
        assertEquals("1", JsonUtils.getJSONObject(json, "data").getString("a"));
        assertEquals(0, JsonUtils.getJSONObject(json, "missing").length());
        // A key whose value is a string, not an object, also yields an empty object rather than
        // null.
        assertEquals(0, JsonUtils.getJSONObject(json, "text").length());
    }
}
