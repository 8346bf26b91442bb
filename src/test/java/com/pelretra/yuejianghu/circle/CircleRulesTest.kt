package com.pelretra.yuejianghu.circle

import com.pelretra.yuejianghu.bean.ReplyBean
import com.pelretra.yuejianghu.module.circle.blog.BlogBean
import com.pelretra.yuejianghu.module.circle.contacts.ContactsLetterBean
import com.pelretra.yuejianghu.module.circle.contacts.oa.StaffBean
import com.pelretra.yuejianghu.network.PageModel
import com.pelretra.yuejianghu.network.SimpleResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The rules the circle jobs rest on. */
class CircleRulesTest : CircleTest() {

    /**
     * A new post is labelled by its type and shows its pictures; a reply names the reply it answers;
     * the phone book and the OA staff list follow the real follows and groups; reports are kept.
     */
    @Test
    fun serverKeepsWhatWasSent() {
        login()
        // Type "1" must come back as 同城, and the single picture as its url.
        ok<SimpleResponse> { blogAdd(null, "杭州市", null, null, "找人跑步", "浙江省", "1", null, "a.png", it) }
        val post = ok<PageModel<BlogBean>> { myBlogList(1, it) }.records.first()
        assertEquals(listOf("同城", "a.png"), listOf(post.typeName, post.detailImageList!!.single().url))
        ok<SimpleResponse> { blogReplyAdd(null, 1, null, "我也去", it) }
        // The second reply answers reply 1, so it carries that reply's author and text.
        ok<SimpleResponse> { blogReplyAdd("2", 1, "1", "几点", it) }
        // Newest first: the answering reply, then the plain one.
        val (answer, plain) = ok<PageModel<ReplyBean>> { blogReplyList(1, 1, it) }.records
        assertEquals(listOf("几点", "山水之间", "河坊街那家"), listOf(answer.content, answer.atNickname, answer.atContent))
        assertTrue(plain.content == "我也去" && plain.atNickname.isNullOrBlank())

        // State per phone-book number: 2 once followed, 0 while not; the numbers go as a JSON
        // array string.
        val states = { ok<List<ContactsLetterBean>> { phoneList("[\"13800000002\",\"13800000003\"]", it) }.flatMap { it.addressBookList!! }.map { it.state } }
        assertEquals(listOf(2, 0), states())
        ok<SimpleResponse> { clientFocusAdd(3, it) }
        assertEquals(listOf(2, 2), states())
        // In user 2's staff list, isAdd follows the current groups.
        assertEquals(listOf(0, 1), ok<PageModel<StaffBean>> { oaStaffList(2, 1, it) }.records.map { it.isAdd })

        ok<SimpleResponse> { reportBlog(2, it) }
        ok<SimpleResponse> { reportClient(3, it) }
        val reports = server.records("report").map { it.asJsonObject }
        // Records come newest first: the client report (user 3), then the post report (post 2).
        assertEquals(listOf(3, 2), listOf(reports[0]["reportUserId"].asInt, reports[1]["articleId"].asInt))
    }
}
