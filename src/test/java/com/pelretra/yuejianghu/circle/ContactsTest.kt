/*
 * Tests the contacts side of the circle: fans, follows and team counts, the phone book lookup, the
 * invite screen and another user's page. Follow, black-list and report taps are checked on screen,
 * and follow and black-list also through clientInfoGet or the user's stored fields on the server.
 * PhoneBook stands in for the device's contacts provider and answers two contacts whose numbers
 * use different separators. The app must still match those numbers to users 2 and 3.
 */
package com.pelretra.yuejianghu.circle

import android.Manifest
import android.content.ClipboardManager
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.ContactsContract
import android.support.v4.app.FragmentPagerAdapter
import android.support.v4.view.ViewPager
import android.support.v7.widget.RecyclerView
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.module.circle.contacts.Contacts0Fragment
import com.pelretra.yuejianghu.module.circle.contacts.ContactsBookActivity
import com.pelretra.yuejianghu.module.circle.contacts.FanFragment
import com.pelretra.yuejianghu.module.circle.contacts.Team0Fragment
import com.pelretra.yuejianghu.module.client.ClientCenterActivity
import com.pelretra.yuejianghu.module.client.InviteActivity
import com.pelretra.yuejianghu.module.client.bean.UserBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Fans, follows and team; friends from the phone book; inviting friends. */
class ContactsTest : CircleTest() {

    /** The contacts tab shows the counts and fans; follow and unfollow from a fan's row; the team tab. */
    @Test
    fun fansAndTeam() {
        val circle = circle(R.id.ll_contacts)
        val contacts = circle.part(Contacts0Fragment::class.java).view!!
        // The expected texts must match exactly, spaces included, such as 粉丝 5 against 我的关注5.
        see("the counts") { textsIn(contacts).containsAll(listOf("粉丝 5", "好友 5", "我的关注5", "我的粉丝5", "添加粉丝")) }
        val fans = circle.part(FanFragment::class.java).view!!.findViewById<RecyclerView>(R.id.rv)
        // A whole-list comparison, so the row shows exactly the nickname and the follow state and
        // nothing else visible.
        assertEquals(listOf("山水之间", "已互关"), textsIn(row(fans, 0)))
        assertEquals(listOf("小城故事", "+ 关注"), textsIn(row(fans, 1)))

        // Tapping the status of the unfollowed fan follows user 3 and shows 已互关. Tapping it on the
        // mutual fan in row 0 unfollows user 2.
        tap(row(fans, 1).findViewById(R.id.tv_status))
        see("followed") { textsIn(row(fans, 1)).contains("已互关") }
        assertEquals(1, ok<UserBean> { clientInfoGet(3, it) }.isFocus)
        tap(row(fans, 0).findViewById(R.id.tv_status))
        see("unfollowed") { textsIn(row(fans, 0)).contains("+ 关注") }
        assertEquals(0, ok<UserBean> { clientInfoGet(2, it) }.isFocus)

        // fl_friend switches the contacts tab to the friends and team side.
        tap(contacts.findViewById(R.id.fl_friend))
        assertTrue(textsIn(contacts).containsAll(listOf("本月好友5", "上月好友5", "发起邀约")))
        val team = circle.part(Team0Fragment::class.java).view!!.findViewById<RecyclerView>(R.id.rv)
        assertTrue(textsIn(row(team, 0)).containsAll(listOf("山水之间", "直属5人", "吧友")))
        // The team list holds exactly one member.
        assertEquals(1, team.adapter!!.itemCount)
    }

    /** 添加粉丝 reads the phone book (the contacts provider), shows who of it uses the app; follow one. */
    @Test
    fun phoneBook() {
        // The permissions and the PhoneBook provider under ContactsContract.AUTHORITY are set up
        // before the book opens, so its contact query reaches PhoneBook.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS, Manifest.permission.GET_ACCOUNTS)
        Robolectric.setupContentProvider(PhoneBook::class.java, ContactsContract.AUTHORITY)
        val contacts = circle(R.id.ll_contacts).part(Contacts0Fragment::class.java).view!!
        see("the fan tab") { textsIn(contacts).contains("添加粉丝") }
        tap(contacts.findViewById(R.id.tv_btn))
        val book = next()
        assertTrue(book is ContactsBookActivity)
        assertEquals("通讯录", book.text(R.id.tv_title))
        val list = book.findViewById<RecyclerView>(R.id.rv)
        // Rows are grouped under initial letters: S before 山水之间 and X before 小城故事. This shows that
        // both formatted numbers were matched to users.
        assertTrue(textsIn(row(list, 0)).containsAll(listOf("S", "山水之间")))
        val other = row(list, 1)
        assertTrue(textsIn(other).containsAll(listOf("X", "小城故事", "+ 关注")))
        // Follows 小城故事; the server then shows user 3 with isFocus 1.
        tap(other.findViewById(R.id.tv_status))
        see("followed") { textsIn(row(list, 1)).contains("已关注") }
        assertEquals(1, ok<UserBean> { clientInfoGet(3, it) }.isFocus)
    }

    /** Without the contacts permission the phone book says so and stays empty. */
    @Test
    fun phoneBookWithoutPermission() {
        login()
        val book = screen(ContactsBookActivity::class.java)
        // No permission is granted in this test. The wait lets the screen's permission check
        // finish before its toast and its empty list are read.
        later(300)
        assertEquals("需要通讯录权限才可使用", toast())
        assertEquals(0, book.findViewById<RecyclerView>(R.id.rv).adapter!!.itemCount)
    }

    /** 发起邀约 on the team tab shows the invite code and copies it and the link; the QR code is saved. */
    @Test
    fun invite() {
        val contacts = circle(R.id.ll_contacts).part(Contacts0Fragment::class.java).view!!
        see("the fan tab") { textsIn(contacts).contains("添加粉丝") }
        tap(contacts.findViewById(R.id.fl_friend))
        tap(contacts.findViewById(R.id.tv_btn))
        val invite = next()
        assertTrue(invite is InviteActivity)
        see("the code") { invite.text(R.id.tv_code) == "100001" }
        assertEquals("邀请好友一起来悦江湖", invite.text(R.id.tv_content))
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // tv_copy puts the invite code 100001 on the clipboard as its first item.
        invite.tap(R.id.tv_copy)
        assertEquals("复制成功", toast())
        assertEquals("100001", clipboard.primaryClip!!.getItemAt(0).text)
        invite.tap(R.id.ll_link)
        // ll_link replaces the clip with the invite link, whose end is checked.
        assertTrue(clipboard.primaryClip!!.getItemAt(0).text.endsWith("files/pic.png"))
        invite.tap(R.id.ll_qr)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        // Saving in the QR dialog ends with a toast naming the download folder.
        tap(dialog.findViewById(R.id.tv_save))
        see("saved") { toast() == "保存在/YueJiangHu/Download/目录下" }
    }

    /** A fan's row opens their page: profile, videos and posts; follow, black-list and report them. */
    @Test
    fun anotherUser() {
        val circle = circle(R.id.ll_contacts)
        val fans = circle.part(FanFragment::class.java).view!!.findViewById<RecyclerView>(R.id.rv)
        // Row 1 of the fans is 小城故事, whose page opens.
        tap(row(fans, 1))
        val page = next()
        assertTrue(page is ClientCenterActivity)
        see("the profile") { page.text(R.id.tv_nickname) == "小城故事" }
        assertEquals("江湖号: 100003", page.text(R.id.tv_number))
        // The fan count starts at 11 and must become 12 after the follow below.
        assertEquals("11", page.text(R.id.tv_fan))
        assertTrue(texts(page).containsAll(listOf("视频(11)", "悦信(11)", "+关注", "拉黑")))
        val pager = page.findViewById<ViewPager>(R.id.vp)
        val videos = (pager.adapter as FragmentPagerAdapter).getItem(0).view!!.findViewById<RecyclerView>(R.id.rv)
        see("their video") { videos.adapter?.itemCount == 1 }
        // Moving the pager to page 1 creates the posts fragment, and the wait lets its list load.
        pager.currentItem = 1
        later(300)
        val posts = (pager.adapter as FragmentPagerAdapter).getItem(1).view!!.findViewById<RecyclerView>(R.id.rv)
        assertTrue(textsIn(row(posts, 0)).containsAll(listOf("小城故事", "周末")))
        assertEquals(1, posts.adapter!!.itemCount)

        page.tap(R.id.tv_attention)
        see("followed") { page.text(R.id.tv_attention) == "取消关注" }
        assertEquals("12", page.text(R.id.tv_fan))
        page.tap(R.id.tv_black)
        see("black-listed") { page.text(R.id.tv_black) == "已拉黑" }
        val stored = ok<UserBean> { clientInfoGet(3, it) }
        // Follow, the fan count and black-listing are all stored: isFocus 1, fansCount 12, isBlank
        // 1.
        assertEquals(listOf(1, 12, 1), listOf(stored.isFocus, stored.fansCount, stored.isBlank))
        page.tap(R.id.tv_report)
        see("reported") { toast() == "已举报" }
    }

    /** The device's phone book: one contact with the number of user 2 and one of user 3. */
    class PhoneBook : ContentProvider() {
        /**
         * Returning true marks the provider as created, so Robolectric's setup can use it.
         */
        override fun onCreate() = true

        /**
         * A query on Contacts.CONTENT_URI returns contact ids 1 and 2. Any other URI is treated as
         * a phone lookup: a selection ending in =1 gives contact 1's number with dashes, and any
         * other gives contact 2's number with spaces. A null selection throws.
         */
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor =
            if (uri == ContactsContract.Contacts.CONTENT_URI) {
                MatrixCursor(arrayOf(ContactsContract.Contacts._ID)).apply { addRow(arrayOf(1)); addRow(arrayOf(2)) }
            } else {
                MatrixCursor(arrayOf(ContactsContract.CommonDataKinds.Phone.NUMBER)).apply {
                    addRow(arrayOf(if (selection!!.endsWith("=1")) "138-0000-0002" else "138 0000 0003"))
                }
            }

        /**
         * Only query has content; type lookups and writes answer null or 0.
         */
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }
}
