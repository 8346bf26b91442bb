/*
 * Checks the refusals the account screens give, one test per path. Each test opens a screen, types
 * into its fields and taps, then expects a toast through refuses. Most tests log in first through
 * UiTest.login, which puts the login and user on BaseApplication and in SP, so the screens opened
 * afterwards act as that user. Some outcomes are checked directly against the test server through
 * ok and failure, with no screen involved, to show that a refused step changed nothing there.
 */
package com.pelretra.yuejianghu.account

import android.content.Intent
import android.view.MotionEvent
import android.view.View
import android.widget.ListView
import com.blankj.utilcode.util.SPUtils
import com.pelretra.yuejianghu.BaseApplication
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.UiTest
import com.pelretra.yuejianghu.helper.JsonHelper
import com.pelretra.yuejianghu.module.admin.RealNameBean
import com.pelretra.yuejianghu.module.buy.shop.AddressBean
import com.pelretra.yuejianghu.module.client.AddressEditActivity
import com.pelretra.yuejianghu.module.client.CityActivity
import com.pelretra.yuejianghu.module.client.IdentityActivity
import com.pelretra.yuejianghu.module.client.LoginPwdChangeActivity
import com.pelretra.yuejianghu.module.client.PayPwdSet0Activity
import com.pelretra.yuejianghu.module.client.PayPwdSet1Activity
import com.pelretra.yuejianghu.module.client.bean.VerifyCodeBean
import com.pelretra.yuejianghu.module.client.login.LoginRegisterActivity
import com.pelretra.yuejianghu.module.client.login.PasswordReset0Activity
import com.pelretra.yuejianghu.module.client.login.PasswordReset2Activity
import com.pelretra.yuejianghu.network.PageModel
import com.pelretra.yuejianghu.network.SimpleResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** The rules and error paths the account jobs rest on, one test per distinct path. */
class AccountRulesTest : UiTest() {

    /** Taps [id] and expects the toast [message]; the screen stays. */
    private fun android.app.Activity.refuses(id: Int, message: String) {
        // Resetting first means only a toast raised by this tap can match, because an earlier
        // refusal may already have shown the same message.
        ShadowToast.reset()
        tap(id)
        see(message) { toast() == message }
        // A refusal keeps the user on the form, so the screen must not be finishing.
        assertFalse(isFinishing)
    }

    @Test
    fun loginChecksTheMobileAndPasswordAndSendsNothingElse() {
        val screen = screen(LoginRegisterActivity::class.java)
        // With both fields empty, the mobile check comes before the password check.
        screen.refuses(R.id.tv_login, "请输入正确手机号")
        // Seven digits is refused as an incorrect mobile even with a valid password.
        screen.type(R.id.et_login_phone, "1380000")
        screen.type(R.id.et_login_password, "123456")
        screen.refuses(R.id.tv_login, "请输入正确手机号")
        screen.type(R.id.et_login_phone, "13800000000")
        // Five characters is one short of the 6-20 range.
        screen.type(R.id.et_login_password, "12345")
        screen.refuses(R.id.tv_login, "请输入6-20位密码")
        // Runs the looper and real time for a full second, since the condition never holds, so any
        // late answer could land; the latest toast must still be the local refusal.
        until(1000) { false }
        assertEquals("请输入6-20位密码", toast())
        // No login reached BaseApplication, so none of the refused taps logged in.
        assertNull(BaseApplication.baseApplication.loginBean)
    }

    @Test
    fun wrongPasswordShowsTheServersMessage() {
        val screen = screen(LoginRegisterActivity::class.java)
        screen.type(R.id.et_login_phone, "13800000000")
        screen.type(R.id.et_login_password, "wrong1")
        // The message shown is the one the server answered with, not a local check.
        screen.refuses(R.id.tv_login, "手机号或密码错误")
        assertNull(BaseApplication.baseApplication.loginBean)
    }

    @Test
    fun registerNeedsACodeForANewMobileTheRightCodeAndTheAgreement() {
        val screen = screen(LoginRegisterActivity::class.java)
        // Switches the screen to its register form.
        screen.tap(R.id.tv_to_register)
        // Asks for a code with no mobile typed.
        screen.refuses(R.id.tv_second, "请输入手机号")
        // Tries to register before any code was requested.
        screen.refuses(R.id.tv_register, "请先获取验证码")
        screen.type(R.id.et_register_phone, "13800000000")
        // 13800000000 is the account login() uses by default, so it is already registered.
        screen.refuses(R.id.tv_second, "该手机号已注册")
        screen.type(R.id.et_register_phone, "13900000002")
        screen.tap(R.id.tv_second)
        see("the code's countdown") { screen.text(R.id.tv_second).startsWith("重试") }
        screen.refuses(R.id.tv_register, "请输入验证码")
        // Picks a code that cannot equal the one the server issued: 000000, or 111111 if 000000
        // happens to be the real code.
        screen.type(R.id.et_code, "000000".takeIf { it != server.codeFor("13900000002") } ?: "111111")
        screen.type(R.id.et_register_password, "abc123")
        // The agreement box is not ticked yet; ticking it below exposes the code check.
        screen.refuses(R.id.tv_register, "请阅读并同意《用户协议及隐私政策》")
        screen.tap(R.id.box)
        screen.refuses(R.id.tv_register, "验证码错误")
        // The failed registration created no account, so logging in with its mobile and password
        // fails.
        assertEquals("手机号或密码错误", failure<Any> { userLogin("13900000002", "abc123", it) })
    }

    /** A new account holds only what was sent (no one else's identity); its inviter is the owner of the code given. */
    @Test
    fun newAccountHoldsOnlyWhatWasSent() {
        // Requests a code directly, then registers with the server's code, its codeId and the
        // inviter code 100001.
        val codeId = ok<VerifyCodeBean> { registerVerifyCodeGet("13900000003", it) }.codeId
        ok<SimpleResponse> { userRegister("13900000003", "abc123", server.codeFor("13900000003")!!, codeId, "100001", it) }
        val user = login("13900000003", "abc123")
        // Empty realname and idNumber, check state 0 and a total of 0.00 show that no other user's
        // data was copied in.
        assertEquals(listOf("", "", 0, "0.00"), listOf(user.realname, user.idNumber, user.realnameCheckState, user.totalAmount))
        ok<SimpleResponse> { finishPlay(it) }
        // After the new user calls finishPlay, the default account is expected to hold 600 jhCoin.
        assertEquals(600, login().jhCoin)
    }

    @Test
    fun passwordResetNeedsARegisteredMobileAndTwoEqualPasswords() {
        val step0 = screen(PasswordReset0Activity::class.java)
        step0.refuses(R.id.tv_next, "请输入手机号")
        step0.type(R.id.et_phone, "13900000009")
        step0.refuses(R.id.tv_next, "该手机号未注册")

        // Step 2 is opened directly with code 000000 and code_id none, so each local check can be
        // reached and the final server check fails.
        val step2 = screen(PasswordReset2Activity::class.java,
            Intent(app, PasswordReset2Activity::class.java).putExtra("code", "000000").putExtra("code_id", "none"))
        step2.type(R.id.et_password, "12345")
        step2.refuses(R.id.tv_next, "请输入6-20位密码")
        step2.type(R.id.et_password, "newpass1")
        step2.refuses(R.id.tv_next, "请确认密码")
        step2.type(R.id.et_repeat, "newpass2")
        step2.refuses(R.id.tv_next, "2次密码不一致")
        step2.type(R.id.et_repeat, "newpass1")
        // All local checks pass now; the refusal comes from the server over the unissued code.
        step2.refuses(R.id.tv_next, "验证码错误")
    }

    @Test
    fun loginPasswordChangeChecksTheInputAndTheOldPassword() {
        login()
        val change = screen(LoginPwdChangeActivity::class.java)
        change.refuses(R.id.tv_next, "请输入旧密码")
        // A wrong old password, used to reach the server's check at the end.
        change.type(R.id.et_old, "000000")
        // Five characters; this screen's range is 6-16, unlike the 6-20 at login.
        change.type(R.id.et_new, "65432")
        change.refuses(R.id.tv_next, "请输入6-16位新密码")
        change.type(R.id.et_new, "654321")
        change.refuses(R.id.tv_next, "请确认新密码")
        change.type(R.id.et_repeat, "654320")
        change.refuses(R.id.tv_next, "2次密码不一致")
        change.type(R.id.et_repeat, "654321")
        change.refuses(R.id.tv_next, "原密码错误")
        // Logging in again with 123456 proves the refused change left the password as it was.
        login(password = "123456")
    }

    @Test
    fun paymentPasswordNeedsSixDigitsTwiceTheSame() {
        login("13800000002")
        val enter = screen(PayPwdSet0Activity::class.java)
        // Five digits: the entry screen neither toasts here nor starts the confirm screen.
        enter.type(R.id.et, "11223")
        enter.tap(R.id.tv_next)
        assertNull(shadowOf(app).nextStartedActivity)
        // The confirm screen is opened directly with the first entry in its password extra.
        val confirm = screen(PayPwdSet1Activity::class.java,
            Intent(app, PayPwdSet1Activity::class.java).putExtra("password", "112233"))
        confirm.type(R.id.et, "112234")
        confirm.refuses(R.id.tv_next, "2次密码不一致")
        // The mismatch sent nothing, so the server still reports no payment password for this
        // user.
        assertEquals(0, me().isPayPassword)
    }

    @Test
    fun identityNeedsNameNumberAndBothPhotosAndIsClosedOnceApproved() {
        login("13800000002")
        val identity = screen(IdentityActivity::class.java)
        // The form appears only after the screen has loaded the user's identity state.
        see("the form") { identity.findViewById<View>(R.id.ll_et).isShown }
        identity.refuses(R.id.tv_btn, "请输入姓名")
        identity.type(R.id.et_name, "李四")
        identity.refuses(R.id.tv_btn, "请输入身份证号")
        identity.type(R.id.et_card, "330106199202022345")
        identity.refuses(R.id.tv_btn, "请上传身份证正面")
        grantCameraAndStorage()
        identity.tap(R.id.iv_card_front)
        pick(identity, "front.png")
        // Only the front photo was picked, so the back is still required.
        identity.refuses(R.id.tv_btn, "请上传身份证反面")

        // login() with no arguments switches to the default account, whose identity is expected to
        // be approved.
        login()
        val approved = screen(IdentityActivity::class.java)
        // An approved identity shows the picture and hides the button and the form.
        see("approved") { approved.findViewById<View>(R.id.iv_post).isShown && !approved.findViewById<View>(R.id.tv_btn).isShown }
        assertFalse(approved.findViewById<View>(R.id.ll_et).isShown)
    }

    /** A rejected user (user 3) taps "重新上传", fills the form again and is back under review. */
    @Test
    fun rejectedIdentityIsResubmitted() {
        login("13800000003")
        val identity = screen(IdentityActivity::class.java)
        // Waits for the rejected state: the button reads 重新上传 and the rejection reason is listed.
        see("rejected") { identity.text(R.id.tv_btn) == "重新上传" && texts(identity).contains("照片不清晰") }
        identity.tap(R.id.tv_btn)
        // Tapping the button reopens the form.
        assertTrue(identity.findViewById<View>(R.id.ll_et).isShown)
        submitIdentity(identity, "王五", "330106199303033456")
        see("submitted") { toast() == "提交成功，请等待审核" }
        val stored = ok<RealNameBean> { identityInfoGet(it) }
        // Check state 1 with the new name means the identity is back under review.
        assertEquals(listOf(1, "王五"), listOf(stored.checkState, stored.realname))
    }

    @Test
    fun addressNeedsNameMobileAreaAndStreet() {
        login()
        val add = screen(AddressEditActivity::class.java)
        add.refuses(R.id.tv_next, "请输入姓名")
        add.type(R.id.et_name, "小王")
        add.refuses(R.id.tv_next, "请输入手机号")
        add.type(R.id.et_phone, "13900000003")
        // The area is chosen on another screen, and it is checked before the street.
        add.refuses(R.id.tv_next, "请选择地区")

        // Edits the first saved address so that every other field is already filled.
        val saved = ok<PageModel<AddressBean>> { addressList(it) }.records.first()
        val edit = screen(AddressEditActivity::class.java, Intent(app, AddressEditActivity::class.java).putExtra("address", saved))
        // A single space counts as no address.
        edit.type(R.id.et_address, " ")
        edit.refuses(R.id.tv_next, "请输入地址")
    }

    @Test
    @Config(qualifiers = "w360dp-h300dp-xhdpi")
    fun cityLetterIndexBringsTheLettersCitiesIntoView() {
        val city = screen(CityActivity::class.java)
        see("the city list") { texts(city).contains("杭州市") }
        val letters = city.findViewById<View>(R.id.v_letter)
        val lv = city.findViewById<ListView>(R.id.lv)
        fun touch(letter: Int) {
            // The strip is split into 27 equal rows (# then A to Z), and the touch lands mid-row.
            // For a 270 px strip, letter 19 gives y = 270 × 19.5 / 27 = 195.
            letters.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, letters.width / 2f, letters.height * (letter + 0.5f) / 27, 0))
            letters.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, letters.width / 2f, letters.height * (letter + 0.5f) / 27, 0))
            later()
        }
        touch(19) // S
        assertTrue(lv.firstVisiblePosition > 0)
        touch(0) // #
        assertEquals(0, lv.firstVisiblePosition)
    }

    @Test
    fun cityHistoryKeepsTheTenLatestNewestFirstWithoutRepeats() {
        // Ten entries are stored in SP before the screen opens, so the history is already full.
        val old = (1..10).map { "城市$it" }
        SPUtils.getInstance().put("city_history", JsonHelper.toJson(old))
        val city = screen(CityActivity::class.java)
        see("the city list") { texts(city).contains("上海市") }
        city.tapText("上海市")
        see("closed") { city.isDestroyed }
        val kept = JsonHelper.fromJson<List<String>>(SPUtils.getInstance().getString("city_history"),
            object : com.google.gson.reflect.TypeToken<List<String>>() {}.type)
        // The new pick goes first and the oldest entry, 城市10, drops out, leaving ten entries.
        assertEquals(listOf("上海市") + old.take(9), kept)

        val again = screen(CityActivity::class.java)
        // Picking a city already in the history moves it to the front without repeating it. The
        // result is 城市5, 上海市, then 城市1-4 and 城市6-9, still ten entries.
        again.tapText("城市5")
        see("closed") { again.isDestroyed }
        assertEquals(listOf("城市5", "上海市") + old.take(9).minus("城市5"),
            JsonHelper.fromJson<List<String>>(SPUtils.getInstance().getString("city_history"),
                object : com.google.gson.reflect.TypeToken<List<String>>() {}.type))
    }
}
