package com.pelretra.yuejianghu.circle

import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.widget.Button
import android.widget.EditText
import android.widget.ListView
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.module.circle.ChatActivity
import com.pelretra.yuejianghu.module.circle.MessageFragment
import com.pelretra.yuejianghu.module.circle.NewsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** Job 44: the circle's message tab, its system notices and a chat (no IM server here). */
class CircleMessageTest : CircleTest() {

    @Test
    fun noticesAndChat() {
        val circle = circle(R.id.ll_message)
        val tab = circle.part(MessageFragment::class.java).view!!
        tap(tab.findViewById(R.id.ll_msg))
        val news = next()
        assertTrue(news is NewsActivity)
        assertEquals("系统通知", news.text(R.id.tv_title))
        val notices = news.findViewById<RecyclerView>(R.id.rv)
        row(notices, 1)
        assertTrue(textsIn(notices).containsAll(listOf("欢迎来到悦江湖", "赞了你的作品", "我的第一个视频")))
        news.finish()
        later()

        // A chat notification opens the chat with its sender; the message sent there fails to go out.
        val chat = screen(ChatActivity::class.java, Intent(app, ChatActivity::class.java)
            .putExtra("userId", "hxUsername 2").putExtra("nickname", "山水之间").putExtra("avatar", ""))
        assertEquals("山水之间", chat.text(R.id.tv_title))
        val menu = chat.findViewById<android.view.View>(R.id.v_menu)
        (find(menu) { it is EditText } as EditText).setText("你好")
        tap(find(menu) { it is Button && it.text.toString() == "发送" }!!)
        val messages = find(chat.findViewById(R.id.lv)) { it is ListView } as ListView
        see("the failed message") { textsIn(messages) == listOf("你好  (发送失败)") }
        chat.finish()
        later()

        // Back on the message tab the conversation shows; it opens the chat again.
        back(circle)
        val conversations = tab.findViewById<RecyclerView>(R.id.rv)
        val conversation = row(conversations, 0)
        assertTrue(textsIn(conversation).containsAll(listOf("山水之间", "你好")))
        tap(conversation.findViewById(R.id.ll_info))
        val again = next()
        assertEquals("山水之间", again.text(R.id.tv_title))
        see("the conversation's message") { textsIn(again.findViewById(R.id.lv)) == listOf("你好  (发送失败)") }
    }
}
