/*
 * Declares a JSON conversion contract: reading typed objects from a stream, string or file, and
 * writing objects to a stream, file or returned string. Every method may throw any Exception.
 */
package com.jalnevo.ali.media.json;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;

public abstract class JSONSupport {
    public abstract <T> T readValue(InputStream in, Class<? extends T> type)
            throws Exception;

    public abstract <T> T readValue(String json, Class<? extends T> type)
            throws Exception;

    public abstract <T> T readValue(File file, Class<? extends T> type)
            throws Exception;

    /**
     * Takes a reflective Type rather than a Class so that generic types such as a list of a given
     * element type can be read.
     */
    public abstract <T> T readListValue(String array, Type arrayType)
            throws Exception;

    public abstract <T> void writeValue(OutputStream out, T value)
            throws Exception;

    public abstract <T> void writeValue(File file, T value)
            throws Exception;

    public abstract <T> String writeValue(T value) throws Exception;
}
