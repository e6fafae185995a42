package com.sytadex.wtrtw.util;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Plain Gson; "null" or blank text gives null.
 */
public class Convert {

    private static final Gson GSON = new Gson();

    public static <T> T fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }

    public static <T> T fromJson(String json, Class<T> cls) {
        return GSON.fromJson(json, cls);
    }
}
