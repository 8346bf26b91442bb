/*
 * Runs each account job end to end through the app's own screens. A test opens a screen, taps and
 * types, and follows the screens the app starts with next(). It then checks both what the screens
 * show and what the server now holds, read back through ok, failure and me. Dialogs are confirmed
 * through the latest dialog shown, and child screens hand their results back through result() or
 * back(). Tests that log in as a given mobile rely on the state the server starts with for that
 * account.
 */
package com.pelretra.yuejianghu.account

import android.app.Activity
import android.content.Intent
import android.support.v4.view.ViewPager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.blankj.utilcode.util.SPUtils
import com.pelretra.yuejianghu.BaseApplication
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.UiTest
import com.pelretra.yuejianghu.module.MainActivity
import com.pelretra.yuejianghu.module.admin.RealNameBean
import com.pelretra.yuejianghu.module.buy.shop.AddressBean
import com.pelretra.yuejianghu.module.client.AddressEditActivity
import com.pelretra.yuejianghu.module.client.AddressListActivity
import com.pelretra.yuejianghu.module.client.ClientTabFragment
import com.pelretra.yuejianghu.module.client.LoginPwdChangeActivity
import com.pelretra.yuejianghu.module.client.PayPwdCodeActivity
import com.pelretra.yuejianghu.module.client.PayPwdSet0Activity
import com.pelretra.yuejianghu.module.client.SelfInfoActivity
import com.pelretra.yuejianghu.module.client.SetActivity
import com.pelretra.yuejianghu.module.client.login.GuideActivity
import com.pelretra.yuejianghu.module.client.login.LoginBean
import com.pelretra.yuejianghu.module.client.login.LoginRegisterActivity
import com.pelretra.yuejianghu.module.client.login.StartActivity
import com.pelretra.yuejianghu.network.PageModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.URL

/** The account tests, each driven through the app's own screens against the stand-in server. */
class AccountTest : UiTest() {

    /** Confirms the latest dialog (SimpleDialog, NicknameDialog, SignDialog), typing [text] first if given. */
    private fun confirmDialog(text: String? = null) {
        // Only the most recently shown dialog is used, so this call must come right after the tap
        // that opens it.
        val dialog = ShadowDialog.getLatestDialog()
        // Dialogs that ask for text take it in their et field before they are confirmed.
        text?.let { dialog.findViewById<EditText>(R.id.et).setText(it) }
        dialog.findViewById<View>(R.id.tv_next).performClick()
        later()
    }

    /**
     * Reads the server's address list directly, without any screen.
     */
    private fun addresses() = ok<PageModel<AddressBean>> { addressList(it) }.records

    @Test
    fun firstLaunchShowsTheGuideThenLaterRunsGoStraightToMain() {
        screen(StartActivity::class.java)
        // On a first run, the screen after StartActivity is the guide.
        val guide = next()
        assertTrue(guide is GuideActivity)
        val pager = guide.findViewById<ViewPager>(R.id.vp_guide)
        // Jumps to the last page without animation, so its button is laid out at once.
        pager.setCurrentItem(pager.adapter!!.count - 1, false)
        later()
        assertTrue(guide.findViewById<View>(R.id.tv_next).isShown)
        // The guide moves on when its last page's view is tapped.
        pager.getChildAt(pager.childCount - 1).performClick()
        assertTrue(next() is MainActivity)

        // A second start in the same test skips the guide and goes straight to MainActivity.
        screen(StartActivity::class.java)
        assertTrue(next() is MainActivity)
    }

    @Test
    fun registerLogsInThenLogOutAndLogInAgain() {
        val phone = "13900000001"
        val screen = screen(LoginRegisterActivity::class.java)
        screen.tap(R.id.tv_to_register)
        screen.type(R.id.et_register_phone, phone)
        screen.tap(R.id.tv_second)
        // The countdown starting shows the code request was answered, so the server now has a code
        // for this phone.
        see("the code's countdown") { screen.text(R.id.tv_second).startsWith("重试") }
        screen.type(R.id.et_code, server.codeFor(phone)!!)
        screen.type(R.id.et_register_password, "abc123")
        screen.tap(R.id.box)
        screen.tap(R.id.tv_register)
        // The screen finishing is the sign that registration and login both succeeded.
        see("registered and logged in") { screen.isFinishing }
        assertEquals(phone, BaseApplication.baseApplication.userBean!!.mobile)
        assertEquals(phone, me().mobile)

        val set = screen(SetActivity::class.java)
        set.tap(R.id.tv_logout)
        confirmDialog()
        assertNull(BaseApplication.baseApplication.loginBean)

        val again = screen(LoginRegisterActivity::class.java)
        again.type(R.id.et_login_phone, phone)
        again.type(R.id.et_login_password, "abc123")
        again.tap(R.id.tv_login)
        see("logged in again") { again.isFinishing }
        // After logging in again, the new account's nickname is expected to be 用户0001.
        assertEquals("用户0001", BaseApplication.baseApplication.userBean!!.nickname)
    }

    @Test
    fun resetAForgottenPasswordThenOnlyTheNewOneLogsIn() {
        val phone = "13800000000"
        // The forget link starts step 0, and each step starts the next one.
        screen(LoginRegisterActivity::class.java).tap(R.id.tv_forget)
        val step0 = next()
        step0.type(R.id.et_phone, phone)
        step0.tap(R.id.tv_next)
        val step1 = next()
        // Step 1 shows the mobile carried over from step 0.
        assertEquals(phone, step1.text(R.id.tv_username))
        step1.type(R.id.et_code, server.codeFor(phone)!!)
        step1.tap(R.id.tv_next)
        val step2 = next()
        step2.type(R.id.et_password, "newpass1")
        step2.type(R.id.et_repeat, "newpass1")
        step2.tap(R.id.tv_next)
        // The reset is complete once the success toast shows and step 2 finishes.
        see("the reset confirmed") { toast() == "重置密码成功，请重新登录" && step2.isFinishing }
        // The old password is now refused and the new one accepted.
        assertEquals("手机号或密码错误", failure<LoginBean> { userLogin(phone, "123456", it) })
        ok<LoginBean> { userLogin(phone, "newpass1", it) }
    }

    @Test
    fun changeTheLoginPassword() {
        login()
        screen(SetActivity::class.java).tap(R.id.tv_pwd)
        val change = next()
        assertTrue(change is LoginPwdChangeActivity)
        change.type(R.id.et_old, "123456")
        change.type(R.id.et_new, "654321")
        change.type(R.id.et_repeat, "654321")
        change.tap(R.id.tv_next)
        see("the change confirmed") { toast() == "密码修改成功" && change.isFinishing }
        // Only the new login password works after the change.
        assertEquals("手机号或密码错误", failure<LoginBean> { userLogin("13800000000", "123456", it) })
        ok<LoginBean> { userLogin("13800000000", "654321", it) }
    }

    @Test
    fun setThenResetThePaymentPassword() {
        val phone = "13800000002"
        login(phone)
        val set = screen(SetActivity::class.java)
        // User 13800000002 starts without a payment password.
        assertEquals("未设置支付密码", set.text(R.id.tv_pay))
        set.tap(R.id.fl_pay)
        val enter = next()
        assertTrue(enter is PayPwdSet0Activity)
        enter.type(R.id.et, "112233")
        enter.tap(R.id.tv_next)
        val confirm = next()
        confirm.type(R.id.et, "112233")
        confirm.tap(R.id.tv_next)
        // Both the entry and confirm screens finish once the password is set.
        see("the password set") { toast() == "设置成功" && confirm.isFinishing && enter.isFinishing }
        assertEquals(1, me().isPayPassword)
        // Settings is paused and resumed as on return; its label must then offer changing the
        // password.
        back(set)
        assertEquals("修改支付密码", set.text(R.id.tv_pay))

        // With a password set, the same row now leads to a code screen first.
        set.tap(R.id.fl_pay)
        val code = next()
        assertTrue(code is PayPwdCodeActivity)
        code.type(R.id.et_phone, phone)
        code.tap(R.id.tv_second)
        see("the code's countdown") { code.text(R.id.tv_second).startsWith("重试") }
        code.type(R.id.et_code, server.codeFor(phone)!!)
        code.tap(R.id.tv_next)
        val enter2 = next()
        enter2.type(R.id.et, "445566")
        enter2.tap(R.id.tv_next)
        val confirm2 = next()
        confirm2.type(R.id.et, "445566")
        // Clears the first 设置成功 toast so only the second setting can satisfy the wait below.
        ShadowToast.reset()
        confirm2.tap(R.id.tv_next)
        // This time the code screen must finish as well.
        see("the password reset") { toast() == "设置成功" && code.isFinishing && confirm2.isFinishing }
        assertEquals(1, me().isPayPassword)
    }

    @Test
    fun editTheProfileAndTheDashboardShowsIt() {
        login()
        BaseApplication.baseApplication.stsBean = ok { stsInfoGet(it) } // as StartActivity does before MainActivity
        val main = screen(MainActivity::class.java)
        main.tap(R.id.ll_client)
        // Keeps the dashboard fragment's view so it can be checked again after editing.
        val dashboard = (main as MainActivity).supportFragmentManager.fragments.first { it is ClientTabFragment }.view!!
        // The default account's nickname before any edit.
        assertEquals("江湖客", dashboard.findViewById<TextView>(R.id.tv_nickname).text.toString())
        dashboard.findViewById<View>(R.id.iv_edit).performClick()
        val info = next()
        assertTrue(info is SelfInfoActivity)

        info.tap(R.id.iv_edit)
        confirmDialog("江湖新客")
        info.tap(R.id.tv_sign)
        confirmDialog("笑傲江湖")
        info.tap(R.id.tv_sex)
        val sex = next()
        sex.tap(R.id.tv_next)
        // The sex screen's result is handed back to the profile screen once it finishes.
        result(info, sex)
        info.tap(R.id.tv_birthday)
        // Confirms the birthday popup with its preset date; the date is read back below rather
        // than fixed in the test.
        shadowOf(app).latestPopupWindow.contentView.findViewById<View>(R.id.tv_next).performClick()
        info.tap(R.id.tv_city)
        val city = next()
        see("the cities") { texts(city).contains("上海市") }
        city.tapText("上海市")
        result(info, city)
        grantCameraAndStorage()
        info.tap(R.id.iv_avatar)
        pick(info, "avatar.png")
        // Whatever date the picker confirmed is compared with the server after saving.
        val birthday = info.text(R.id.tv_birthday)
        assertEquals(listOf("江湖新客", "笑傲江湖", "男", "上海市"),
            listOf(R.id.tv_nickname, R.id.tv_sign, R.id.tv_sex, R.id.tv_city).map { info.text(it) })

        info.tap(R.id.tv_option)
        // Saving shows a toast and finishes the profile screen.
        see("saved") { toast() == "保存成功" && info.isFinishing }
        val user = me()
        assertEquals(listOf("江湖新客", "笑傲江湖", "男", "上海市", birthday),
            listOf(user.nickname, user.signature, user.sex, user.city, user.birthday))
        // The uploaded avatar must download with more bytes than a PNG signature alone.
        assertTrue(URL(user.avatar).readBytes().size > 8)

        // Back on main, the dashboard shows the saved profile, with the signature prefixed by
        // 个性签名：.
        back(main)
        assertEquals("江湖新客", dashboard.findViewById<TextView>(R.id.tv_nickname).text.toString())
        assertEquals("个性签名：笑傲江湖", dashboard.findViewById<TextView>(R.id.tv_sign).text.toString())
        assertEquals("上海市", dashboard.findViewById<TextView>(R.id.tv_city).text.toString())
    }

    @Test
    fun verifyTheRealNameWithIdPhotos() {
        login("13800000002")
        val info = screen(SelfInfoActivity::class.java)
        // User 13800000002 starts unverified.
        assertEquals("未认证", info.text(R.id.tv_identity))
        info.tap(R.id.tv_identity)
        val identity = next()
        see("the form") { identity.findViewById<View>(R.id.ll_et).isShown }
        submitIdentity(identity, "李四", "330106199202022345")
        see("submitted") { toast() == "提交成功，请等待审核" && identity.isFinishing }

        val stored = ok<RealNameBean> { identityInfoGet(it) }
        assertEquals(listOf("李四", "330106199202022345"), listOf(stored.realname, stored.idNumber))
        // Both photos were uploaded and are served from different URLs.
        assertTrue(URL(stored.frontIdCard).readBytes().size > 8 && URL(stored.backIdCard).readBytes().size > 8)
        assertNotEquals(stored.frontIdCard, stored.backIdCard)
        info.tap(R.id.tv_identity)
        val again = next()
        // Reopening the identity screen shows the submission under review.
        see("under review") { again.text(R.id.tv_btn) == "审核中" }
    }

    @Test
    fun settingsPagesFeedbackCacheAndLogout() {
        login()
        // Puts 2048 bytes in Glide's disk cache folder, so settings reports 2.000KB.
        val cache = File(app.cacheDir, "image_manager_disk_cache").apply { mkdirs() }
        File(cache, "old").writeBytes(ByteArray(2048))
        val set = screen(SetActivity::class.java)
        assertEquals("2.000KB", set.text(R.id.tv_cache))
        for ((id, title) in listOf(R.id.tv_about to "关于我们", R.id.tv_agreement to "用户协议", R.id.tv_call to "联系我们")) {
            set.tap(id)
            // Each info page's title matches the entry that opened it.
            assertEquals(title, next().text(R.id.tv_title))
        }
        set.tap(R.id.tv_advice)
        val advice = next()
        advice.type(R.id.et, "希望多些本地服务")
        advice.tap(R.id.tv_next)
        see("thanks") { toast() == "感谢您的反馈" && advice.isFinishing }
        set.tap(R.id.ll_clear)
        // After clearing, the size reads empty or 0.000B.
        see("the cache cleared") { set.text(R.id.tv_cache).let { it.isEmpty() || it == "0.000B" } }

        set.tap(R.id.tv_logout)
        confirmDialog()
        assertTrue(set.isFinishing)
        assertNull(BaseApplication.baseApplication.loginBean)
        // Logout also clears the login stored in SP.
        assertEquals("", SPUtils.getInstance().getString("login_info"))
        // Requests now fail as not logged in.
        assertEquals("请先登录", failure<Any> { userInfoGet(it) })
    }

    @Test
    fun addEditDeleteAndPickADeliveryAddress() {
        login()
        val list = screen(AddressListActivity::class.java)
        // The default account's saved addresses are expected to include 文三路1号.
        see("the saved addresses") { texts(list).any { it.contains("文三路1号") } }
        list.tap(R.id.tv_option)
        val edit = next()
        edit.type(R.id.et_name, "小王")
        edit.type(R.id.et_phone, "13900000003")
        edit.tap(R.id.tv_area)
        val place = next()
        see("nearby places") { texts(place).contains("西湖") }
        place.tapText("西湖")
        // Picking 西湖 fills the area with its province, city and district.
        assertEquals("浙江省杭州市西湖区", edit.text(R.id.tv_area))
        edit.type(R.id.et_address, "西湖边1号")
        edit.tap(R.id.tv_next)
        see("saved") { toast() == "保存成功" }
        // Hands the edit screen's result to the list once it finishes after saving.
        result(list, edit)
        see("the new address listed") { texts(list).any { it.startsWith("小王") } }
        // The newest address comes first in the server's list.
        assertEquals("西湖边1号", addresses().first().address)

        val rv = list.findViewById<RecyclerView>(R.id.rv)
        // Edit and delete both act on row 0, the newest address.
        rv.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.tv_edit).performClick()
        val edit2 = next()
        assertEquals("小王", edit2.findViewById<EditText>(R.id.et_name).text.toString())
        edit2.type(R.id.et_name, "老王")
        edit2.tap(R.id.tv_next)
        result(list, edit2)
        see("the edit listed") { texts(list).any { it.startsWith("老王") } }
        assertEquals("老王", addresses().first().linkman)

        rv.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.iv_delete).performClick()
        see("the address gone") { texts(list).none { it.startsWith("老王") } }
        // Only the two addresses the account started with remain.
        assertEquals(listOf("文三路1号", "西溪路2号"), addresses().map { it.address })

        // Opened with back=true, the list hands a tapped address back as its result instead of
        // editing it.
        val pickList = screen(AddressListActivity::class.java, Intent(app, AddressListActivity::class.java).putExtra("back", true))
        see("the addresses to pick from") { texts(pickList).any { it.contains("西溪路2号") } }
        pickList.tapText(texts(pickList).first { it.contains("西溪路2号") })
        assertEquals(Activity.RESULT_OK, shadowOf(pickList).resultCode)
        // The picked 西溪路2号 is expected to carry id 2 in the result.
        assertEquals(2, shadowOf(pickList).resultIntent.getParcelableExtra<AddressBean>("address")!!.id)
    }

    @Test
    fun pickACityFromTheListAndHistoryThenAPlaceNearbyOrBySearch() {
        val edit = screen(AddressEditActivity::class.java)
        edit.tap(R.id.tv_area)
        val place = next()
        // No login here; the place screen lists nearby places on its own.
        see("nearby places") { texts(place).containsAll(listOf("西湖", "河坊街", "西溪湿地")) }
        place.tap(R.id.tv_city)
        val city = next()
        see("the city list") { texts(city).containsAll(listOf("杭州市", "上海市", "苏州市")) }
        city.tapText("苏州市")
        result(place, city)
        // The chosen city shows on the place screen.
        assertEquals("苏州市", place.text(R.id.tv_city))
        place.type(R.id.et, "河坊")
        // Typing 河坊 narrows the list to the matching place.
        see("the search's place") { texts(place).contains("河坊街") && !texts(place).contains("西湖") }

        place.tap(R.id.tv_city)
        val city2 = next()
        see("the history") { city2.findViewById<View>(R.id.ll_history).isShown }
        val history = city2.findViewById<ViewGroup>(R.id.fl_history)
        // The history holds only 苏州市, picked earlier in this test.
        assertEquals(listOf("苏州市"), (0 until history.childCount).map { history.getChildAt(it).findViewById<TextView>(R.id.tv_loc).text.toString() })
        // Leaves the city screen by its back button without picking, so the place screen keeps its
        // search.
        city2.findViewById<View>(R.id.iv_back).performClick()
        later()
        place.tapText("河坊街")
        // Picking 河坊街 fills both the area and the street field on the address screen.
        assertEquals("浙江省杭州市西湖区", edit.text(R.id.tv_area))
        assertEquals("河坊街", edit.text(R.id.et_address))
    }
}
