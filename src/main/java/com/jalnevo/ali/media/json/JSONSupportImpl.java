/*
 * Implements the JSON contract with one Gson instance held by each object. Stream methods wrap the
 * bytes in a UTF-8 reader or writer and close it afterward. File methods open a file stream and
 * pass it to the stream methods, while string methods call Gson directly.
 */
package com.jalnevo.ali.media.json;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;

public class JSONSupportImpl extends JSONSupport {
    private final Gson mGson = new Gson();

    @Override
    public <T> T readListValue(String array, Type arrayType) {
        return mGson.fromJson(array, arrayType);
    }

    @Override
    public <T> T readValue(InputStream in, Class<? extends T> type) {
        final JsonReader jsonReader =
                new JsonReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        // Lenient mode lets the stream reader accept relaxed JSON syntax.
        jsonReader.setLenient(true);
        try {
            return mGson.fromJson(jsonReader, type);
        } finally {
            // Closing the reader also closes the caller's stream, even after a parse error. A
            // close failure is ignored so it cannot hide the result or the original exception.
            try {
                jsonReader.close();
            } catch (IOException ignored) {
            }
        }
    }

    @Override
    public <T> T readValue(File file, Class<? extends T> type) throws Exception {
        return readValue(new FileInputStream(file), type);
    }

    @Override
    public <T> T readValue(String json, Class<? extends T> type) {
        return mGson.fromJson(json, type);
    }

    @Override
    public <T> void writeValue(OutputStream out, T value) {
        final JsonWriter jsonWriter =
                new JsonWriter(new OutputStreamWriter(out, StandardCharsets.UTF_8));
        try {
            // Serializes by the runtime class rather than T, so subclass fields are written. A
            // null value throws NullPointerException here.
            mGson.toJson(value, value.getClass(), jsonWriter);
        } finally {
            try {
                jsonWriter.flush();
            } catch (IOException ignored) {
            }
            try {
                jsonWriter.close();
            } catch (IOException ignored) {
            }
        }
    }

    @Override
    public <T> void writeValue(File file, T value) throws Exception {
        writeValue(new FileOutputStream(file), value);
    }

    @Override
    public <T> String writeValue(T value) {
        return mGson.toJson(value);
    }
}
