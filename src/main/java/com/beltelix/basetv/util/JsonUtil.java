/*
 * Gives callers a single Gson instance, which Gson supports sharing across threads, and a
 * parse-based test for structured JSON.
 */
package com.beltelix.basetv.util;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

/**
 * One shared Gson, and a check that a text holds a JSON object or array.
 */
public class JsonUtil {
    private static final Gson gson = new Gson();

    public static Gson getGson() {
        return gson;
    }

    /**
     * False for null, an empty text, a bare value and anything that does not parse.
     */
    public static boolean isValid(String json) {
        if (json == null || json.trim().isEmpty()) {
            return false;
        }
        try {
            JsonElement element = new JsonParser().parse(json);
            // A text such as {} or [1] passes. The text 42 or the word null also parses, but it
            // gives a primitive or JsonNull, so it fails.
            return element.isJsonObject() || element.isJsonArray();
        } catch (JsonSyntaxException e) {
            return false;
        }
    }
}
