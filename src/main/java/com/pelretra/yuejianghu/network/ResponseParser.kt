package com.pelretra.yuejianghu.network

import com.google.gson.JsonParser
import com.pelretra.yuejianghu.helper.JsonHelper
import io.reactivex.Observable
import java.io.IOException
import java.lang.reflect.Type
import okhttp3.Response
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.parse.Parser

/**
 * The code the backend answers a request that went through with.
 */
const val SUCCESS_CODE = 200

/**
 * Reads the backend's answer {code, msg, data}. Any code but SUCCESS_CODE becomes an IOException
 * carrying msg, so it reaches NetStateCallback.onFail. Otherwise data is read as [type], or the
 * whole answer when [whole] is set (asClass, e.g. SimpleResponse).
 */
class ResponseParser<T>(private val type: Type, private val whole: Boolean) : Parser<T> {

    override fun onParse(response: Response): T {
        val json = JsonParser.parseString(response.body()!!.string()).asJsonObject
        if (json.get("code").asInt != SUCCESS_CODE) throw IOException(json.get("msg").asString)
        return JsonHelper.fromJson((if (whole) json else json.get("data")).toString(), type)
    }
}

/*
 * The forms without a Class argument, e.g. asBaseResponse<WebBean>(), read the type from T.
 */
inline fun <reified T : Any> RxHttp<*>.asBaseResponse(): Observable<T> = asBaseResponse(T::class.java)

inline fun <reified T : Any> RxHttp<*>.asBaseResponseList(): Observable<List<T>> = asBaseResponseList(T::class.java)

inline fun <reified T : Any> RxHttp<*>.asBaseResponsePageModel(): Observable<PageModel<T>> =
    asBaseResponsePageModel(T::class.java)
