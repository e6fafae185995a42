package com.sytadex.wtrtw.util;

import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * JSON text to maps and lists that can go into a Bundle. Leaf values are Strings holding the
 * JSON's own text (1 stays "1", null becomes "null"); objects become HashMaps, arrays ArrayLists.
 */
public class JsonUtils {

    /** Empty for blank, "null" or non-array input. */
    public static List<HashMap<String, Object>> changeGsonToListMap(String json) {
        List<HashMap<String, Object>> list = new ArrayList<>();
        JsonElement root = parse(json);
        if (root != null && root.isJsonArray()) {
            for (JsonElement e : root.getAsJsonArray()) {
                if (e.isJsonObject()) list.add(toMap(e.getAsJsonObject()));
            }
        }
        return list;
    }

    /** Empty for blank, "null" or non-object input. */
    public static HashMap<String, Object> changeGsonToMap(String json) {
        JsonElement root = parse(json);
        return root != null && root.isJsonObject() ? toMap(root.getAsJsonObject()) : new HashMap<String, Object>();
    }

    /** Never null: an absent or non-object value gives an empty JSONObject. */
    public static JSONObject getJSONObject(JSONObject json, String key) {
        JSONObject object = json.optJSONObject(key);
        return object != null ? object : new JSONObject();
    }

    /** "" when absent, "null" for JSON null. */
    public static String getString(JSONObject json, String key) {
        return json.optString(key);
    }

    private static JsonElement parse(String json) {
        if (TextUtils.isEmpty(json) || "null".equals(json.trim())) return null;
        return JsonParser.parseString(json);
    }

    private static HashMap<String, Object> toMap(JsonObject object) {
        HashMap<String, Object> map = new HashMap<>();
        for (Map.Entry<String, JsonElement> e : object.entrySet()) map.put(e.getKey(), toValue(e.getValue()));
        return map;
    }

    private static Object toValue(JsonElement e) {
        if (e.isJsonNull()) return "null";
        if (e.isJsonObject()) return toMap(e.getAsJsonObject());
        if (e.isJsonArray()) {
            ArrayList<Object> list = new ArrayList<>();
            for (JsonElement item : (JsonArray) e) list.add(toValue(item));
            return list;
        }
        // numbers keep their literal text (LazilyParsedNumber)
        return e.getAsString();
    }
}
