/*
 * Drives the circle's post screens through Robolectric as a logged-in user, and checks both what
 * the screens show and what the server returns afterwards. Each test opens its screen with
 * circle() or screen(...), taps views and then waits with see(...) until a condition holds. next()
 * picks up the activity a tap started, and ok { ... } calls read the server back to confirm that a
 * tap was stored. The assertions depend on the server's starting data: post 1 by 山水之间 with 5 likes
 * and two comments, and an author the user already follows.
 */
package com.pelretra.yuejianghu.circle

import android.Manifest
import android.content.Intent
import android.support.v4.app.FragmentPagerAdapter
import android.support.v4.view.ViewPager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.GridView
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.module.circle.blog.BlogAddActivity
import com.pelretra.yuejianghu.module.circle.blog.BlogBean
import com.pelretra.yuejianghu.module.circle.blog.BlogDetailActivity
import com.pelretra.yuejianghu.module.circle.blog.BlogMainFragment
import com.pelretra.yuejianghu.module.circle.blog.BlogReplyAddActivity
import com.pelretra.yuejianghu.module.circle.blog.BlogReplyListActivity
import com.pelretra.yuejianghu.bean.CommentBean
import com.pelretra.yuejianghu.bean.ReplyBean
import com.pelretra.yuejianghu.module.client.LocationPickActivity
import com.pelretra.yuejianghu.module.client.bean.UserBean
import com.pelretra.yuejianghu.network.PageModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** The post feed and a post's page, publishing a post, comments and replies. */
class BlogTest : CircleTest() {

    /**
     * Finds the RecyclerView with id rv inside the fragment that the feed's ViewPager adapter
     * returns for page, and waits until that fragment has a view before looking inside it.
     */
    private fun list(feed: View, page: Int): RecyclerView {
        val pager = feed.findViewById<ViewPager>(R.id.vp)
        // The nullable cast and safe calls make this return false, rather than throw, while the
        // adapter is unset or the page's view is not yet created, so see keeps polling.
        see("page $page of the feed") { (pager.adapter as FragmentPagerAdapter?)?.getItem(page)?.view != null }
        return (pager.adapter as FragmentPagerAdapter).getItem(page).view!!.findViewById(R.id.rv)
    }

    /** The feed's type tabs and lists; a post's page: like, unfollow its author, share. */
    @Test
    fun feed() {
        // circle() taps ll_blog by default, so BlogMainFragment is the visible fragment here.
        val feed = circle().part(BlogMainFragment::class.java).view!!
        see("the type tabs") { textsIn(feed).containsAll(listOf("同城", "美食", "旅行")) }
        // Page 0 is the 同城 tab, and its first post must carry the user's nickname, the type and
        // its text.
        assertTrue(textsIn(row(list(feed, 0), 0)).containsAll(listOf("江湖客", "同城", "跑步")))
        // tapIn climbs from the label to the nearest clickable parent, which switches the pager to
        // page 1.
        tapIn(feed, "美食")
        val post = row(list(feed, 1), 0)
        assertTrue(textsIn(post).containsAll(listOf("山水之间", "美食", "早餐推荐")))
        // Exactly one post is of the 美食 type, so row 0 is known to be 山水之间's breakfast post.
        assertEquals(1, list(feed, 1).adapter!!.itemCount)

        tap(post)
        val detail = next()
        assertTrue(detail is BlogDetailActivity)
        see("the post") { detail.text(R.id.tv_content) == "早餐推荐" }
        // The post starts followed (已关注) with 5 likes, so each of the next two taps flips one of
        // them.
        assertEquals(listOf("山水之间", "已关注", "5"), listOf(detail.text(R.id.tv_nickname), detail.text(R.id.tv_focus), detail.text(R.id.tv_top)))
        val comments = detail.findViewById<RecyclerView>(R.id.rv)
        assertTrue(textsIn(row(comments, 0)).contains("看着就饿了"))
        assertTrue(textsIn(row(comments, 1)).contains("在哪家店"))

        // A like raises the shown count from 5 to 6.
        detail.tap(R.id.ll_top)
        see("liked") { detail.text(R.id.tv_top) == "6" }
        detail.tap(R.id.tv_focus)
        see("unfollowed") { detail.text(R.id.tv_focus) == "+关注" }
        // The server must agree with the screen: post 1 has isLove 1 and loveCount 6, and
        // clientInfoGet(2) shows isFocus 0, which ties the unfollowed author to user 2.
        val stored = ok<BlogBean> { blogGet(1, it) }
        assertEquals(listOf(1, 6), listOf(stored.isLove, stored.loveCount))
        assertEquals(0, ok<UserBean> { clientInfoGet(2, it) }.isFocus)

        // Share opens a popup window, and tapping its tv_wx entry must end in the 取消分享 toast.
        detail.tap(R.id.ll_share)
        see("the share sheet") { shadowOf(app).latestPopupWindow?.isShowing == true }
        tap(shadowOf(app).latestPopupWindow.contentView.findViewById(R.id.tv_wx))
        see("share cancelled") { toast() == "取消分享" }
    }

    /** Publish a post with a picture and a place; it leads its type's tab and my posts. */
    @Test
    fun publish() {
        // All permissions are granted before the add screen opens, so the picture picker does not
        // stop on a permission request.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        grantCameraAndStorage()
        val feed = circle().part(BlogMainFragment::class.java).view!!
        see("the type tabs") { textsIn(feed).contains("旅行") }
        tap(feed.findViewById(R.id.tv_add))
        val add = next()
        assertTrue(add is BlogAddActivity)
        assertEquals("发布内容", add.text(R.id.tv_title))
        add.type(R.id.et, "周末一起爬山")
        see("the tags") { textsIn(add.findViewById(R.id.fl)).contains("旅行") }
        add.tapText("旅行")
        val grid = add.findViewById<GridView>(R.id.gv)
        // Taps the picture cell at grid position 1. pick() then answers the picker with hill.png,
        // and the grid's count reaching 3 is the sign that the picture was added.
        grid.getChildAt(1).findViewById<View>(R.id.iv_pic).performClick()
        pick(add, "hill.png")
        see("the picture in the grid") { grid.adapter.count == 3 }

        add.tap(R.id.tv_place)
        val place = next()
        assertTrue(place is LocationPickActivity)
        // Tapping 西湖 in the first row of the location list must write it back into the add
        // screen's tv_place.
        tapIn(row(place.findViewById(R.id.rv), 0), "西湖")
        see("the place") { add.text(R.id.tv_place) == "西湖" }

        // tv_next publishes. The success toast and the finishing screen come before the server
        // read, so myBlogList already holds the post.
        add.tap(R.id.tv_next)
        see("published") { toast() == "发布成功" }
        see("closed") { add.isFinishing }
        val mine = ok<PageModel<BlogBean>> { myBlogList(1, it) }.records!!.first()
        // The newest of my posts has the typed text, the city 杭州市 from the picked place and typeId
        // 3 from the 旅行 tag.
        assertEquals(listOf("周末一起爬山", "杭州市", 3), listOf(mine.content, mine.city, mine.typeId))
        // The stored picture URL must download non-empty bytes, which shows that the file reached
        // the server and not just its name.
        assertTrue(java.net.URL(mine.imageList!!.single()).readBytes().isNotEmpty())

        // 旅行 is pager page 2, and the new post must head it with the user's nickname.
        tapIn(feed, "旅行")
        assertTrue(textsIn(row(list(feed, 2), 0)).containsAll(listOf("江湖客", "周末一起爬山")))
    }

    /** Publishing checks the text, the tag and the place, in that order. */
    @Test
    fun publishNeedsTextTagAndPlace() {
        login()
        // Opens the add screen on its own, without the feed, since only the checks before
        // publishing matter here.
        val add = screen(BlogAddActivity::class.java)
        add.tap(R.id.tv_next)
        assertEquals("请填写内容", toast())
        // Text of only spaces counts as empty and gives the same toast.
        add.type(R.id.et, "  ")
        add.tap(R.id.tv_next)
        assertEquals("请填写内容", toast())
        add.type(R.id.et, "看日出")
        add.tap(R.id.tv_next)
        // With text present, the next missing item reported is the tag.
        assertEquals("请选择标签", toast())
        see("the tags") { textsIn(add.findViewById(R.id.fl)).contains("同城") }
        add.tapText("同城")
        add.tap(R.id.tv_next)
        // With text and tag set, the place is the last check; the test stops before anything is
        // sent.
        assertEquals("请选择位置", toast())
    }

    /** Comment on a post, like and delete it; reply in a comment's replies, like and delete the reply. */
    @Test
    fun commentAndReply() {
        login()
        // Opens post 1 directly through the id extra.
        val detail = screen(BlogDetailActivity::class.java, Intent(app, BlogDetailActivity::class.java).putExtra("id", 1))
        val comments = detail.findViewById<RecyclerView>(R.id.rv)
        // Waits until at least two comments are loaded, so the rows below match the full list.
        row(comments, 1)
        detail.tap(R.id.tv_input)
        val add = next()
        assertTrue(add is BlogReplyAddActivity)
        add.type(R.id.et, "我也想吃")
        add.tap(R.id.tv_add)
        see("sent") { toast() == "发送成功" }
        // The new comment takes row 0, shows the user, a 回复TA link and a like count of 0.
        see("the new comment") { textsIn(row(comments, 0)).containsAll(listOf("江湖客", "我也想吃", "回复TA", "0")) }
        // Post 1's replyCount becomes 6 after the comment.
        assertEquals(6, ok<BlogBean> { blogGet(1, it) }.replyCount)
        tap(row(comments, 0).findViewById(R.id.ll_good))
        see("comment liked") { textsIn(row(comments, 0)).contains("1") }
        // The first record of comment page 1 is the new comment, and its isTop of 1 records the
        // like.
        val mine = ok<PageModel<CommentBean>> { blogCommentList(1, 1, it) }.records!!.first()
        assertEquals(listOf("我也想吃", 1), listOf(mine.content, mine.isTop))
        tap(row(comments, 0).findViewById(R.id.tv_remove))
        see("comment deleted") { comments.adapter!!.itemCount == 2 }
        // Deleting leaves exactly the two original comments, in their order.
        assertEquals(listOf("看着就饿了", "在哪家店"), ok<PageModel<CommentBean>> { blogCommentList(1, 1, it) }.records!!.map { it.content })

        // tv_count on a comment opens that comment's reply list, titled 评论详情.
        tap(row(comments, 0).findViewById(R.id.tv_count))
        val replies = next()
        assertTrue(replies is BlogReplyListActivity)
        assertEquals("评论详情", replies.text(R.id.tv_title))
        val list = replies.findViewById<RecyclerView>(R.id.rv)
        assertTrue(textsIn(row(list, 0)).contains("山水之间"))
        // The header's tv_count answers the comment itself; the hint then names 小城故事, the person
        // being replied to.
        tap(replies.findViewById<View>(R.id.v_header).findViewById(R.id.tv_count))
        val reply = next()
        assertEquals("回复 小城故事", reply.findViewById<android.widget.EditText>(R.id.et).hint.toString())
        reply.type(R.id.et, "明天就去")
        reply.tap(R.id.tv_add)
        // The new reply, by the logged-in 江湖客, appears at row 0.
        see("the new reply") { textsIn(row(list, 0)).contains("江湖客") }
        tap(row(list, 0).findViewById(R.id.ll_good))
        // The reply's like is checked on the server: its first record must have isTop 1.
        see("reply liked") { ok<PageModel<ReplyBean>> { blogReplyList(1, 1, it) }.records!!.first().isTop == 1 }
        tap(row(list, 0).findViewById(R.id.tv_remove))
        see("reply deleted") { list.adapter!!.itemCount == 1 }
        // After the delete, only the reply 河坊街那家 is left.
        assertEquals(listOf("河坊街那家"), ok<PageModel<ReplyBean>> { blogReplyList(1, 1, it) }.records!!.map { it.content })
    }
}
