// Stands in for the unpublished com.shawbe.androidx.basicframe library: JSON through Gson.
package com.shawbe.androidx.basicframe.json;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;

/**
 * Each call builds a fresh Gson, with excludeFieldsWithoutExposeAnnotation when exposeOnly is
 * true.
 */
public class JsonUtils {

    private static Gson gson(boolean exposeOnly) {
        GsonBuilder builder = new GsonBuilder();
        if (exposeOnly) builder.excludeFieldsWithoutExposeAnnotation();
        return builder.create();
    }

    public static String toJson(Object object, boolean exposeOnly) {
        return gson(exposeOnly).toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> cls, boolean exposeOnly) {
        return gson(exposeOnly).fromJson(json, cls);
    }

    public static <T> T fromJson(String json, Type type, boolean exposeOnly) {
        return gson(exposeOnly).fromJson(json, type);
    }
}
