/*
 * Forwards JSON parsing and serialization to one shared Gson instance. Overloads cover strings,
 * readers and JsonReader, with either a Class or a reflective Type as the target.
 */
package com.pelretra.yuejianghu.helper

import com.google.gson.Gson
import com.google.gson.stream.JsonReader
import java.io.Reader
import java.lang.reflect.Type

object JsonHelper {

    fun <T> fromJson(json: String, type: Class<T>): T = mGson.fromJson(json, type)

    /**
     * Use the Type overloads for generic targets such as lists, whose element type a Class cannot
     * carry.
     */
    fun <T> fromJson(json: String, type: Type): T = mGson.fromJson(json, type)

    fun <T> fromJson(reader: JsonReader, typeOfT: Type): T = mGson.fromJson<T>(reader, typeOfT)

    fun <T> fromJson(json: Reader, classOfT: Class<T>): T = mGson.fromJson(json, classOfT)

    fun <T> fromJson(json: Reader, typeOfT: Type): T = mGson.fromJson(json, typeOfT)

    fun toJson(src: Any?): String = mGson.toJson(src)

    fun toJson(src: Any?, type: Type): String = mGson.toJson(src, type)

    private val mGson = Gson()
}
