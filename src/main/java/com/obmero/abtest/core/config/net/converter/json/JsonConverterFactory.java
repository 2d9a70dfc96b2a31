package com.obmero.abtest.core.config.net.converter.json;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.lang.reflect.Type;

/** Turns a JSON answer into the service method's type, by its field names. */
public class JsonConverterFactory {
    private final Gson gson = new Gson();

    public static JsonConverterFactory create() {
        return new JsonConverterFactory();
    }

    public <T> T convert(String json, Type type) throws IOException {
        try {
            return gson.fromJson(json, type);
        } catch (JsonParseException e) {
            throw new IOException("bad JSON answer: " + json, e);
        }
    }
}
