/*
 * Calls the app's NetSubscriber requests the way the screens call them, then checks what comes
 * back. `ok` and `failure` run a single request and return its success bean or failure message.
 * The tests cover unwrapping a bean, paging, a write that is read back, the error envelope, and a
 * refused signature. The last test points the base URL at a JDK HttpServer on a local port, so it
 * can capture the raw forms and check the common parameters and signatures that each request adds.
 */
package com.pelretra.yuejianghu.network

import com.pelretra.yuejianghu.BaseApplication
import com.pelretra.yuejianghu.UiTest
import com.pelretra.yuejianghu.module.SystemParamBean
import com.pelretra.yuejianghu.module.buy.shop.AddressBean
import com.pelretra.yuejianghu.module.client.bean.LocationBean
import com.pelretra.yuejianghu.module.client.login.LoginBean
import com.sun.net.httpserver.HttpServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import stubserver.StubServer
import java.net.InetSocketAddress
import java.net.URLDecoder

/** The app's NetSubscriber, called as the screens call it, against the stand-in server. */
class NetworkTest : UiTest() {

    @Test
    fun readIsUnwrappedIntoItsBean() {
        val param = ok<SystemParamBean> { systemParamGet(it) }
        assertEquals(1800, param.orderCountdown)
        assertTrue(param.aboutUs.endsWith("files/page.html"))
    }

    @Test
    fun pageCarriesItsRecordsAndTheTotal() {
        // Coordinates are passed as strings, longitude first.
        val first = ok<PageModel<LocationBean>> { locNearList("120.1551", "30.2741", 1, it) }
        assertEquals(listOf("西湖", "河坊街", "西溪湿地"), first.records.map { it.name })
        assertEquals(3, first.total)
        // Page 2 is empty but still reports total 3, so total counts every record and not just one
        // page.
        val second = ok<PageModel<LocationBean>> { locNearList("120.1551", "30.2741", 2, it) }
        assertTrue(second.records.isEmpty())
        assertEquals(3, second.total)
    }

    @Test
    fun writeIsStoredAndReadBack() {
        login()
        // The answer is only a code envelope with no bean; SUCCESS_CODE means the server accepted
        // it.
        val answer = ok<SimpleResponse> { addressAdd("文一路9号", "杭州市", "西湖区", "0", "小李", "13900000009", "浙江省", it) }
        assertEquals(SUCCESS_CODE, answer.code)
        val list = ok<PageModel<AddressBean>> { addressList(it) }
        // The account's address total rises to 3 and the new address is listed first.
        assertEquals(3, list.total)
        assertEquals("小李", list.records.first().linkman)
    }

    @Test
    fun errorEnvelopeReachesOnFailWhoseDefaultToastsTheMessage() {
        var got: LoginBean? = null
        // Only onSuccess is overridden, so a failing envelope goes to the default onFail, and that
        // default has to produce the toast.
        NetSubscriber(this).userLogin("13800000000", "wrong-password", object : NetStateCallback<LoginBean> {
            override fun onSuccess(t: LoginBean) { got = t }
        })
        see("the server's message as a toast") { toast() == "手机号或密码错误" }
        assertNull(got)
    }

    @Test
    fun wrongSignIsRefused() {
        login()
        // Swapping the signKey on the stored login bean makes the next request signed with a wrong
        // key, and the server rejects it by its message.
        BaseApplication.baseApplication.loginBean!!.signKey = "not-the-key"
        assertEquals("签名错误", failure<Any> { userInfoGet(it) })
    }

    @Test
    fun commonParamsAreSentAndSigned() {
        val forms = mutableListOf<Map<String, String>>()
        // Port 0 lets the system pick a free port, which is read back from `recorder.address`.
        val recorder = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        recorder.createContext("/") { ex ->
            forms += String(ex.requestBody.readBytes()).split("&").associate {
                it.substringBefore("=") to URLDecoder.decode(it.substringAfter("="), "UTF-8")
            }
            // The handler answers every path with a bare success envelope so `ok` accepts it.
            val body = """{"code":200,"msg":"success"}""".toByteArray()
            ex.sendResponseHeaders(200, body.size.toLong())
            ex.responseBody.use { it.write(body) }
        }
        recorder.start()
        try {
            // Login runs before the base URL is switched, so it still reaches the usual server and
            // stores a real token and signKey.
            login()
            val key = BaseApplication.baseApplication.loginBean!!
            System.setProperty("yuejianghu.base_url", "http://127.0.0.1:${recorder.address.port}/")
            ok<SimpleResponse> { adviceAdd("好用", it) }
            // With loginBean cleared, the second request is sent as a logged-out user.
            BaseApplication.baseApplication.loginBean = null
            ok<SimpleResponse> { adviceAdd("好用", it) }

            // The forms arrive in send order: the logged-in request first, then the logged-out
            // one.
            val (after, before) = forms
            assertEquals(key.token, after["token"])
            assertEquals("2", after["deviceType"])
            assertEquals(app.packageManager.getPackageInfo(app.packageName, 0).versionName, after["version"])
            // The timestamp is 14 digits, and the nonce must be that same timestamp followed by
            // four more digits.
            assertTrue(after["timestamp"]!!.matches(Regex("\\d{14}")))
            assertTrue(after["nonce"]!!.matches(Regex(after["timestamp"] + "\\d{4}")))
            assertEquals("好用", after["content"])
            // The sign is checked by computing it again over the received form with the session
            // signKey.
            assertEquals(StubServer.sign(after, key.signKey), after["sign"])
            assertFalse(before.containsKey("token"))
            // Logged-out requests carry no token and are signed with StubServer.PRE_LOGIN_KEY
            // instead.
            assertEquals(StubServer.sign(before, StubServer.PRE_LOGIN_KEY), before["sign"])
        } finally {
            // The recorder is stopped even when an assertion fails.
            recorder.stop(0)
        }
    }
}
