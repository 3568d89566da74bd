/*
 * Builds one Gson from the given builder after MapAdapter has registered on it, and reuses that
 * Gson for every map it serializes.
 */
package service;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Map;

import json.MapAdapter;

/** Turns an event map into the JSON text that is posted. */
public final class JsonSerializer {
    private final Gson gson;

    public JsonSerializer(MapAdapter adapter, GsonBuilder builder) {
        this.gson = adapter.register(builder).create();
    }

    public String serialize(Map<String, Object> map) {
        return gson.toJson(map);
    }
}
