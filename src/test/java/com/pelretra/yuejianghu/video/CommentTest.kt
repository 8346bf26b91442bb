/*
 * Drives one video's comment popup end to end against the stub server, checking each step both on
 * screen and through direct API calls. It opens the first feed video's comments, posts a comment,
 * likes it, replies through the comment's reply count, likes and deletes the reply in the reply
 * popup, then deletes the comment from that popup's header. The order matters: later steps use the
 * comment id read after posting and the popups opened earlier, so the counts go from 2 to 3 and
 * back to 2 comments, and from 0 to 1 and back to 0 replies.
 */
package com.pelretra.yuejianghu.video

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.EditText
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.bean.CommentBean
import com.pelretra.yuejianghu.bean.ReplyBean
import com.pelretra.yuejianghu.network.PageModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** Comment on a video, reply to the comment, like and delete both. */
class CommentTest : VideoTest() {

    @Test
    fun commentReplyLikeDelete() {
        val page = row(feed(), 0)
        page.tap(R.id.ll_comment)
        val comments = popup()
        val rv = comments.findViewById<RecyclerView>(R.id.rv)
        // The first feed video starts with two comments; this count is the baseline for the later
        // checks for 3 and for 2.
        see("the comments") { own(comments, R.id.tv_count) == "2条评论" && textsIn(rv).contains("拍得真好") }

        // comment
        comments.tap(R.id.tv_input)
        val add = popup()
        add.findViewById<EditText>(R.id.et).setText("我也想去")
        add.tap(R.id.tv_add)
        see("the comment posted") { toast() == "发布成功" && own(comments, R.id.tv_count) == "3条评论" }
        val mine = row(rv, 0)
        assertEquals("我也想去", mine.text(R.id.tv_content))
        // The id comes from the server's list for video 1, not from the screen, so later checks
        // find this exact comment after it is liked and replied to.
        val id = commentsOf(1).first { it.content == "我也想去" }.id

        // like it
        mine.tap(R.id.ll_good)
        see("the comment liked") { row(rv, 0).text(R.id.tv_good) == "1" }
        // The server's record for this comment has isTop 1 after the single like, and the test
        // checks that field.
        assertEquals(1, commentsOf(1).first { it.id == id }.isTop)

        // reply to it, then open its replies
        row(rv, 0).tap(R.id.tv_count)
        // Tapping the reply count reuses the same input popup held in add, now with the comment
        // author's name as its hint.
        assertEquals("回复 江湖客", add.findViewById<EditText>(R.id.et).hint.toString())
        add.findViewById<EditText>(R.id.et).setText("同去同去")
        add.tap(R.id.tv_add)
        see("the reply posted") { row(rv, 0).text(R.id.tv_count) == "1条回复" }
        row(rv, 0).tap(R.id.tv_count)
        val replies = popup()
        val replyRv = replies.findViewById<RecyclerView>(R.id.rv)
        see("the replies") { own(replies, R.id.tv_title) == "1条回复" && textsIn(replyRv).contains("同去同去") }

        // like the reply, then delete it
        row(replyRv, 0).tap(R.id.ll_good)
        see("the reply liked") { row(replyRv, 0).text(R.id.tv_good) == "1" }
        assertEquals(1, repliesOf(id).single().isTop)
        row(replyRv, 0).tap(R.id.tv_remove)
        see("the reply deleted") { replies.text(R.id.tv_title) == "0条回复" }
        assertTrue(repliesOf(id).isEmpty())

        // delete the comment from the reply list's header
        replies.findViewById<View>(R.id.v_header).tap(R.id.tv_remove)
        // Deleting from the header removes the whole comment, which takes the count back to the
        // starting 2.
        see("the comment deleted") { own(comments, R.id.tv_count) == "2条评论" }
        assertTrue(commentsOf(1).none { it.id == id })
    }

    /**
     * Reads only page 1 of the comment list for [video]; the assertions expect the comment to be
     * on it.
     */
    private fun commentsOf(video: Int) = ok<PageModel<CommentBean>> { videoCommentList(video, 1, it) }.records

    /**
     * Reads only page 1 of the replies to [comment], enough for the single reply posted here.
     */
    private fun repliesOf(comment: Int) = ok<PageModel<ReplyBean>> { videoReplyList(comment, 1, it) }.records
}
