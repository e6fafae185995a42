/* Stand-in for OkGo 3.x's request parameters: text values and files, in the order put.
 * Written from this app's callers. */
package com.lzy.okgo.model;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps text values by key, where a later put replaces an earlier one, and appends files under
 * their key; null keys and values are skipped.
 */
public class HttpParams {
    public final LinkedHashMap<String, String> urlParams = new LinkedHashMap<>();
    public final LinkedHashMap<String, List<File>> fileParams = new LinkedHashMap<>();

    public void put(String key, String value) {
        if (key != null && value != null) urlParams.put(key, value);
    }

    public void put(String key, int value) {
        put(key, String.valueOf(value));
    }

    public void put(String key, double value) {
        put(key, String.valueOf(value));
    }

    public void put(String key, File file) {
        if (key == null || file == null) return;
        List<File> files = fileParams.get(key);
        if (files == null) fileParams.put(key, files = new ArrayList<>());
        files.add(file);
    }

    public void putFiles(String key, List<File> files) {
        if (files == null) return;
        for (File file : files) put(key, file);
    }

    public void put(HttpParams other) {
        if (other == null) return;
        urlParams.putAll(other.urlParams);
        for (Map.Entry<String, List<File>> e : other.fileParams.entrySet()) putFiles(e.getKey(), e.getValue());
    }
}
