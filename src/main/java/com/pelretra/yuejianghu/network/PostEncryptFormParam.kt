package com.pelretra.yuejianghu.network

import com.pelretra.yuejianghu.BaseApplication
import com.pelretra.yuejianghu.ENCRYPTED_INFO
import com.pelretra.yuejianghu.helper.CommonHelper
import okhttp3.RequestBody
import rxhttp.wrapper.param.Param

/**
 * The signed form behind RxHttp.postEncryptForm. Before it is sent, every param, sorted by key, is
 * joined as `k1=v1&k2=v2…&key=<key>`, where the key is the login's signKey, or ENCRYPTED_INFO
 * before login; CommonHelper.md5encode of that goes out as the param `sign`.
 */
class PostEncryptFormParam(url: String) : Param<PostEncryptFormParam>(url, true) {

    override fun getRequestBody(): RequestBody {
        val key = BaseApplication.baseApplication.loginBean?.signKey ?: ENCRYPTED_INFO
        val content = params.toSortedMap().entries.joinToString("") { "${it.key}=${it.value}&" }
        add("sign", CommonHelper.md5encode("${content}key=$key"))
        return super.getRequestBody()
    }
}
