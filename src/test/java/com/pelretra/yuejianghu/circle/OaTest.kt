/*
 * Runs the OA (客源) tab of the circle's contacts through its screens and checks each result twice:
 * once on screen, then against the service. The private helper oa() opens that tab and is the
 * shared first step of three tests. Each screen opened by a tap is picked up with next() before it
 * is used. groups() and the ok { ... } calls read stored data back, so a change must show both in
 * the UI and in the service's answer. The last test opens the customer form directly after login,
 * so it does not depend on the tab.
 */
package com.pelretra.yuejianghu.circle

import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.module.circle.CircleMainActivity
import com.pelretra.yuejianghu.module.circle.contacts.Contacts0Fragment
import com.pelretra.yuejianghu.module.circle.contacts.oa.CustomerBean
import com.pelretra.yuejianghu.module.circle.contacts.oa.CustomerFragment
import com.pelretra.yuejianghu.module.circle.contacts.oa.CustomerInfoActivity
import com.pelretra.yuejianghu.module.circle.contacts.oa.DeptFragment
import com.pelretra.yuejianghu.module.circle.contacts.oa.GroupActivity
import com.pelretra.yuejianghu.module.circle.contacts.oa.GroupBean
import com.pelretra.yuejianghu.module.circle.contacts.oa.MemberActivity
import com.pelretra.yuejianghu.module.circle.contacts.oa.MemberBean
import com.pelretra.yuejianghu.module.circle.contacts.oa.MemberCustomerActivity
import com.pelretra.yuejianghu.module.circle.contacts.oa.NodeActivity
import com.pelretra.yuejianghu.module.circle.contacts.oa.NodeBean
import com.pelretra.yuejianghu.module.circle.contacts.oa.StaffActivity
import com.pelretra.yuejianghu.network.PageModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The OA tab of the circle's contacts: departments, groups and staff; customers and follow-ups. */
class OaTest : CircleTest() {

    /** The circle's contacts tab switched to its OA (客源) tab. */
    private fun oa(): CircleMainActivity {
        // The contacts fragment's view is read with !!, so it must already be attached once
        // circle(...) returns.
        val circle = circle(R.id.ll_contacts)
        val contacts = circle.part(Contacts0Fragment::class.java).view!!
        // The tab label, count included, must be on screen before fl_oa is tapped; otherwise the
        // tap could land before the tab is ready.
        see("the OA tab") { textsIn(contacts).contains("客源 5") }
        tap(contacts.findViewById(R.id.fl_oa))
        return circle
    }

    /**
     * Names come from the service, in the order it returns them, not from the screen, so callers
     * check what was stored.
     */
    private fun groups(): List<String> = ok<List<GroupBean>> { deptGroupList(it) }.map { it.name }

    /**
     * Fills and confirms the most recent dialog. It serves both adding and renaming a group, so it
     * must be called right after the tap that opens that dialog.
     */
    private fun nameDialog(name: String) {
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.et_name).setText(name)
        tap(dialog.findViewById(R.id.tv_next))
    }

    /** Groups added, renamed and removed; members added and removed from the staff; a member's customers. */
    @Test
    fun departments() {
        val circle = oa()
        val contacts = circle.part(Contacts0Fragment::class.java).view!!
        tapIn(contacts, "部门")
        val dept = circle.part(DeptFragment::class.java).view!!
        see("the groups") { textsIn(dept).containsAll(listOf("销售部", "客服部")) }
        tapIn(dept, "编辑小组")
        // next() returns the screen that the previous tap opened; the assertion fails the test if
        // a different screen opened.
        val edit = next()
        assertTrue(edit is GroupActivity)
        see("the groups to edit") { textsIn(edit.findViewById(R.id.ll_group)) == listOf("销售部", "客服部") }
        edit.tap(R.id.tv_add)
        nameDialog("市场部")
        see("group added") { textsIn(edit.findViewById(R.id.ll_group)).contains("市场部") }
        edit.tapText("客服部")
        nameDialog("售后部")
        see("group renamed") { textsIn(edit.findViewById(R.id.ll_group)).contains("售后部") }
        // Removal takes three taps: tv_remove, then the check box of each row to remove, then
        // tv_next to confirm.
        edit.tap(R.id.tv_remove)
        val rows = edit.findViewById<ViewGroup>(R.id.ll_group)
        // The row is found by its text, not by its position, because the added group's place in
        // the list is not fixed; first throws if no row matches.
        val market = (0 until rows.childCount).map { rows.getChildAt(it) }.first { textsIn(it).contains("市场部") }
        tap(market.findViewById(R.id.iv_box))
        edit.tap(R.id.tv_next)
        see("group removed") { !textsIn(rows).contains("市场部") }
        // sortedBy puts false keys first and keeps the order of the rest, so 销售部 leads; e.g. [售后部,
        // 销售部] has keys [true, false] and becomes [销售部, 售后部].
        assertEquals(listOf("销售部", "售后部"), groups().sortedBy { it != "销售部" })
        edit.tap(R.id.iv_back)
        // The department view is checked only after later() and returning to circle, so the
        // renamed groups are read once they are shown again.
        later()
        back(circle)
        see("the groups renamed") { textsIn(dept).containsAll(listOf("销售部", "售后部")) }

        tapIn(dept, "销售部")
        val members = next()
        assertTrue(members is MemberActivity)
        assertEquals("销售部成员", members.text(R.id.tv_title))
        val memberList = members.findViewById<RecyclerView>(R.id.rv)
        // Row 0 of the member list is the 编辑成员 entry, not a member; members start at row 1.
        assertEquals(listOf("编辑成员"), textsIn(row(memberList, 0)))
        assertEquals(listOf("山水之间"), textsIn(row(memberList, 1)))
        tapIn(row(memberList, 0), "编辑成员")
        val staff = next()
        assertTrue(staff is StaffActivity)
        val staffList = staff.findViewById<RecyclerView>(R.id.rv)
        // In the staff list, a current member shows 删除 and anyone else shows 添加; after each tap
        // the row's button flips.
        assertTrue(textsIn(row(staffList, 0)).containsAll(listOf("山水之间", "删除")))
        assertTrue(textsIn(row(staffList, 1)).containsAll(listOf("小城故事", "添加")))
        tapIn(row(staffList, 1), "添加")
        see("added") { textsIn(row(staffList, 1)).contains("删除") }
        tapIn(row(staffList, 0), "删除")
        see("removed") { textsIn(row(staffList, 0)).contains("添加") }
        staff.tap(R.id.iv_back)
        back(members)
        // An item count of 2 means the edit row plus exactly one member, 小城故事, who replaced 山水之间.
        see("the group's members") { memberList.adapter!!.itemCount == 2 && textsIn(row(memberList, 1)) == listOf("小城故事") }
        assertEquals(listOf("小城故事"), ok<PageModel<MemberBean>> { groupMemberList(1, 1, it) }.records!!.map { it.nickname })

        tapIn(row(memberList, 1), "小城故事")
        val customers = next()
        assertTrue(customers is MemberCustomerActivity)
        assertEquals("个人信息", customers.text(R.id.tv_title))
        assertTrue(textsIn(row(customers.findViewById(R.id.rv), 0)).contains("王先生"))
        assertTrue(texts(customers).contains("小城故事"))
    }

    /** Removing every group leaves none listed, neither to edit nor in the department. */
    @Test
    fun removingAllGroups() {
        val circle = oa()
        tapIn(circle.part(Contacts0Fragment::class.java).view!!, "部门")
        val dept = circle.part(DeptFragment::class.java).view!!
        see("the groups") { textsIn(dept).containsAll(listOf("销售部", "客服部")) }
        tapIn(dept, "编辑小组")
        val edit = next()
        val rows = edit.findViewById<ViewGroup>(R.id.ll_group)
        see("the groups to edit") { rows.childCount == 2 }
        edit.tap(R.id.tv_remove)
        // box selects every row at once, unlike the per-row iv_box above.
        edit.tap(R.id.box)
        edit.tap(R.id.tv_next)
        see("all removed") { groups().isEmpty() }
        // rows was looked up before the removal, so this check needs that same container to have
        // emptied in place.
        see("none left to edit") { rows.childCount == 0 }
        edit.tap(R.id.iv_back)
        later()
        back(circle)
        see("none left in the department") { textsIn(dept).none { it == "销售部" || it == "客服部" } }
    }

    /** Customers filtered by level; a customer added and edited; the follow-up plan and its nodes. */
    @Test
    fun customers() {
        val circle = oa()
        val contacts = circle.part(Contacts0Fragment::class.java).view!!
        val list = circle.part(CustomerFragment::class.java).view!!.findViewById<RecyclerView>(R.id.rv)
        // The returned row is dropped; the call is made only for its effect on the list before
        // rows 0 and 1 are read.
        row(list, 1)
        assertEquals(listOf("王先生", "李女士"), (0 until 2).map { row(list, it).findViewById<android.widget.TextView>(R.id.tv_name).text.toString() })
        tapIn(contacts, "级别")
        // tv_b in the latest popup window picks level B, which leaves only 李女士.
        tap(shadowOf(app).latestPopupWindow.contentView.findViewById(R.id.tv_b))
        see("level B only") { list.adapter!!.itemCount == 1 && textsIn(row(list, 0)).contains("李女士") }

        tap(contacts.findViewById(R.id.tv_btn))
        val add = next()
        assertTrue(add is CustomerInfoActivity)
        assertEquals("录入客源", add.text(R.id.tv_title))
        add.type(R.id.et_name, "赵先生")
        add.type(R.id.et_phone, "13900000009")
        add.tap(R.id.tv_b)
        add.tap(R.id.tv_next)
        see("recorded") { toast() == "录入成功" }
        // The filter is still B, so the count of 2 is 李女士 plus the new customer, listed first.
        see("the new customer listed") { list.adapter!!.itemCount == 2 && textsIn(row(list, 0)).contains("赵先生") }
        // This relies on the newest level-B customer being the first record; stored.id is used
        // again later to read the follow-ups.
        val stored = ok<PageModel<CustomerBean>> { oaCustomerList(1, "B", null, it) }.records!!.first()
        assertEquals(listOf("赵先生", "13900000009", "B"), listOf(stored.name, stored.mobile, stored.rank))
        later(1100)

        tap(row(list, 0).findViewById(R.id.tv_name))
        val edit = next()
        assertEquals("编辑客源", edit.text(R.id.tv_title))
        see("the customer") { edit.text(R.id.et_phone) == "13900000009" }
        edit.type(R.id.et_name, "赵总")
        edit.tap(R.id.tv_next)
        see("saved") { toast() == "编辑成功" }
        see("renamed in the list") { textsIn(row(list, 0)).contains("赵总") }
        later(1100)

        // The new customer has no plan yet: a time and a text make the first follow-up.
        tap(row(list, 0).findViewById(R.id.tv_node))
        val node = next()
        assertTrue(node is NodeActivity)
        see("the customer") { node.text(R.id.tv_name) == "赵总" }
        node.tap(R.id.tv_option)
        // The checks run in a fixed order: the time is checked first, then the text, so each toast
        // only appears once the step before it is done.
        assertEquals("请选择时间", toast())
        node.tap(R.id.tv_edit_time)
        tap(shadowOf(app).latestPopupWindow.contentView.findViewById(R.id.tv_next))
        node.tap(R.id.tv_option)
        assertEquals("请输入内容", toast())
        node.type(R.id.et_content, "约了下周看房")
        node.tap(R.id.tv_option)
        val nodes = node.findViewById<RecyclerView>(R.id.rv_node)
        see("the follow-up listed") { textsIn(row(nodes, 0)).contains("约了下周看房") }
        // The follow-up is read back from the service by the customer's id to show that it was
        // stored, not only listed.
        assertEquals(listOf("约了下周看房"), ok<PageModel<NodeBean>> { customerNodeList(stored.id, 1, it) }.records!!.map { it.content })
    }

    /** Recording a customer needs a name and a mobile number of the right form; nothing is sent before. */
    @Test
    fun customerNeedsNameAndMobile() {
        login()
        // The form is opened directly, without the OA tab, so only its own checks are tested.
        val add = screen(CustomerInfoActivity::class.java)
        add.tap(R.id.tv_next)
        assertEquals("请输入姓名", toast())
        add.type(R.id.et_name, "赵先生")
        add.tap(R.id.tv_next)
        assertEquals("请输入手机号", toast())
        // A number that is too short passes the empty check but fails the format check.
        add.type(R.id.et_phone, "1390000")
        add.tap(R.id.tv_next)
        assertEquals("手机号格式不正确", toast())
        // The total stays at the two customers that are already there, so none of the three
        // rejected taps sent a record.
        assertEquals(2, ok<PageModel<CustomerBean>> { oaCustomerList(1, null, null, it) }.total)
    }
}
