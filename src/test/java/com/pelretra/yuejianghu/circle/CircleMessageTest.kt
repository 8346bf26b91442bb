/*
 * Walks the circle's message tab in one test: the system notices, then a chat sent from the
 * logged-in account to u2, then logging in as the second account to find that chat waiting unread
 * and reading it. The steps share state: tab and conversations belong to the same MessageFragment,
 * which is still in use after the logout and the new login. finish() followed by later() closes
 * each screen before the next step starts.
 */
package com.pelretra.yuejianghu.circle

import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.widget.Button
import android.widget.EditText
import android.widget.ListView
import com.blankj.utilcode.util.SPUtils
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.module.circle.ChatActivity
import com.pelretra.yuejianghu.module.circle.MessageFragment
import com.pelretra.yuejianghu.module.circle.NewsActivity
import com.pelretra.yuejianghu.module.client.SetActivity
import com.pelretra.yuejianghu.module.client.login.LoginRegisterActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

/** The circle's message tab, its system notices and a chat between two accounts. */
class CircleMessageTest : CircleTest() {

    @Test
    fun noticesAndChat() {
        // Opening the circle on ll_message makes MessageFragment the visible fragment.
        val circle = circle(R.id.ll_message)
        val tab = circle.part(MessageFragment::class.java).view!!
        tap(tab.findViewById(R.id.ll_msg))
        val news = next()
        assertTrue(news is NewsActivity)
        assertEquals("系统通知", news.text(R.id.tv_title))
        val notices = news.findViewById<RecyclerView>(R.id.rv)
        // Waits until at least two notices are loaded before their texts are read.
        row(notices, 1)
        assertTrue(textsIn(notices).containsAll(listOf("欢迎来到悦江湖", "赞了你的作品", "我的第一个视频")))
        news.finish()
        later()

        // Logged in, the app got its push client id and logged in to chat; a chat notification opens the chat with its sender.
        assertTrue(SPUtils.getInstance().getBoolean("chat_init"))
        // Opens the chat directly, with extras naming u2 as the partner.
        val chat = screen(ChatActivity::class.java, Intent(app, ChatActivity::class.java)
            .putExtra("userId", "u2").putExtra("nickname", "山水之间").putExtra("avatar", ""))
        assertEquals("山水之间", chat.text(R.id.tv_title))
        val menu = chat.findViewById<android.view.View>(R.id.v_menu)
        // The chat input and the send button are located inside v_menu by type and by the text 发送,
        // and each message is typed and sent in turn.
        for (text in listOf("你好", "在吗")) {
            (find(menu) { it is EditText } as EditText).setText(text)
            tap(find(menu) { it is Button && it.text.toString() == "发送" }!!)
        }
        val messages = find(chat.findViewById(R.id.lv)) { it is ListView } as ListView
        // The comparison is by list equality, so the list must hold exactly these two texts, in
        // order.
        see("both messages sent") { textsIn(messages) == listOf("你好", "在吗") }
        chat.finish()
        later()

        // Back on the message tab the conversation shows.
        back(circle)
        // Row 0 of the tab's conversation list shows the partner and the last message sent.
        val conversations = tab.findViewById<RecyclerView>(R.id.rv)
        assertTrue(textsIn(row(conversations, 0)).containsAll(listOf("山水之间", "在吗")))

        // The other account logs in on this device: the conversation waits there, 2 unread, and opens.
        val set = screen(SetActivity::class.java)
        // Logging out asks for confirmation, and tv_next in the latest dialog confirms it.
        set.tap(R.id.tv_logout)
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_next))
        val login = screen(LoginRegisterActivity::class.java)
        // Logs in with the second account's phone number, on the same device and the same tab.
        login.type(R.id.et_login_phone, "13800000002")
        login.type(R.id.et_login_password, "123456")
        login.tap(R.id.tv_login)
        // The sender's conversation shows its last message and an unread count of 2, one for each
        // message sent.
        see("the conversation from 江湖客") { textsIn(conversations).containsAll(listOf("江湖客", "在吗", "2")) }
        tap(row(conversations, 0).findViewById(R.id.ll_info))
        val received = next()
        assertEquals("江湖客", received.text(R.id.tv_title))
        // The receiver sees both messages in the order they were sent.
        see("the messages received") { textsIn(received.findViewById(R.id.lv)) == listOf("你好", "在吗") }
        received.finish()
        back(circle)
        // Once the chat has been opened, the unread count 2 is gone from the row.
        assertFalse(textsIn(row(conversations, 0)).contains("2"))
    }
}
