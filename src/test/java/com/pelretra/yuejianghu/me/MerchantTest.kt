/*
 * Walks the merchant back office of user 1 (shop 1, store 1) and of a user without a shop, driving
 * the real screens under Robolectric with the MeTest helpers. fromMe opens a "me" tab entry, next
 * takes the screen that started, and see waits on a labelled condition. When a child screen
 * returns a value, result is called with the parent and the child before the parent is checked.
 * Each test acts as a user would, then reads the server's record back to confirm what was stored.
 * manage is the shared path from a shop or store entry into AdminManageActivity.
 */
package com.pelretra.yuejianghu.me

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.GridView
import android.widget.TextView
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.module.admin.AdminManageActivity
import com.pelretra.yuejianghu.module.admin.CouponAddActivity
import com.pelretra.yuejianghu.module.admin.CouponListActivity
import com.pelretra.yuejianghu.module.admin.IncomeActivity
import com.pelretra.yuejianghu.module.admin.RealNameActivity
import com.pelretra.yuejianghu.module.admin.shop.AdminGoodsBean
import com.pelretra.yuejianghu.module.admin.shop.GoodsEditActivity
import com.pelretra.yuejianghu.module.admin.shop.GoodsOffShelfActivity
import com.pelretra.yuejianghu.module.admin.shop.GoodsOrderActivity
import com.pelretra.yuejianghu.module.admin.shop.ShopApplyActivity
import com.pelretra.yuejianghu.module.admin.shop.ShopEditActivity
import com.pelretra.yuejianghu.module.buy.shop.ShopBean
import com.pelretra.yuejianghu.module.admin.shop.GoodsOrderDetailActivity
import com.pelretra.yuejianghu.module.admin.shop.GoodsSpecActivity
import com.pelretra.yuejianghu.module.admin.shop.ShopRefundActivity
import com.pelretra.yuejianghu.module.admin.store.ItemEditActivity
import com.pelretra.yuejianghu.module.admin.store.ItemOffShelfActivity
import com.pelretra.yuejianghu.module.admin.store.ItemOrderActivity
import com.pelretra.yuejianghu.module.admin.store.QrCodeActivity
import com.pelretra.yuejianghu.module.admin.store.ItemOrderDetailActivity
import com.pelretra.yuejianghu.module.admin.store.ItemTimeActivity
import com.pelretra.yuejianghu.module.admin.store.StoreRefundActivity
import com.pelretra.yuejianghu.module.admin.store.StoreRefundAdminDetailActivity
import com.pelretra.yuejianghu.module.buy.CouponBean
import com.pelretra.yuejianghu.module.buy.shop.GoodsSkuBean
import com.pelretra.yuejianghu.module.buy.store.ItemSkuBean
import com.pelretra.yuejianghu.module.buy.shop.order.OrderShopBean
import com.pelretra.yuejianghu.module.buy.shop.order.ShopRefundBean
import com.pelretra.yuejianghu.module.buy.store.order.StoreRefundBean
import com.pelretra.yuejianghu.module.client.bean.WithdrawRecordBean
import com.pelretra.yuejianghu.network.PageModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.net.URL

/** The merchant back-office of user 1 (shop 1, store 1). */
class MerchantTest : MeTest() {

    /** The back-office of the "me" tab's shop ([shop] true) or store entry. */
    private fun manage(shop: Boolean): Activity {
        // The entry opens the owner's admin list. Waiting for a title with the owner's prefix
        // confirms the shop or store has loaded before its option is tapped.
        val admin = fromMe(if (shop) R.id.ll_shop else R.id.ll_store)
        see("the ${if (shop) "shop" else "store"}") { texts(admin).any { it.startsWith("江湖客的") } }
        admin.tap(R.id.tv_option)
        // The cast fails if the option starts any screen other than AdminManageActivity.
        return next() as AdminManageActivity
    }

    /** A user with no shop verifies the business, fills in the shop with logo, pictures and place, and opens it. */
    @Test
    fun openShop() {
        // This user has no shop, so the shop entry opens the apply screen instead of an admin
        // list.
        val apply = fromMe(R.id.ll_shop, "13800000003") as ShopApplyActivity
        see("the conditions") { apply.text(R.id.tv_name) == "去完成" }
        apply.tap(R.id.ll_name)
        val real = next() as RealNameActivity
        real.type(R.id.et_name, "王五")
        real.type(R.id.et_card, "330106199303033456")
        // Permissions are granted before the image taps, because each slot's tap is followed by a
        // picked file.
        grantCameraAndStorage()
        for ((view, name) in listOf(R.id.iv_license to "license.png", R.id.iv_card_front to "front.png", R.id.iv_card_back to "back.png")) {
            real.tap(view)
            pick(real, name)
        }
        real.tap(R.id.tv_next)
        see("verified") { toast() == "提交成功，请等待审核" }
        // Hands the verification screen's outcome back to the apply screen. Only after that does
        // its condition row read done.
        result(apply, real)
        see("conditions met") { apply.text(R.id.tv_name) == "已完成" }

        apply.tap(R.id.tv_next)
        val edit = next() as ShopEditActivity
        edit.type(R.id.et_name, "小城杂货")
        edit.tap(R.id.tv_place)
        // The place picker is whatever screen starts; choosing a nearby place by its text fills
        // the shop's address.
        val place = next()
        see("nearby places") { texts(place).contains("河坊街") }
        place.tapText("河坊街")
        edit.type(R.id.et_phone, "13800000003")
        edit.tap(R.id.iv_logo)
        pick(edit, "logo.png")
        val grid = edit.findViewById<GridView>(R.id.gv)
        see("the add cell") { grid.childCount > 0 }
        // The grid's last cell is the one tapped to add a shop picture.
        grid.getChildAt(grid.childCount - 1).tap(R.id.iv_pic)
        pick(edit, "shop.png")
        edit.tap(R.id.tv_next)
        see("opened") { toast() == "已提交，等待审核" }
        val user = me()
        assertEquals(1, user.isOpenShop)
        val shop = ok<ShopBean> { shopInfoGet(user.shopId, it) }
        // Name, phone and chosen place are read back from the new shop.
        assertEquals(listOf("小城杂货", "13800000003", "河坊街"), listOf(shop.name, shop.phone, shop.address))
        // The logo's URL must serve back a non-trivial body, so the picked file was uploaded and
        // stored.
        assertTrue(URL(shop.logo).readBytes().size > 8)
    }

    /** Shop: rename a product and reprice its spec, take it off the shelf and back, keep a new product's draft. */
    @Test
    fun manageGoods() {
        val admin = fromMe(R.id.ll_shop)
        val list = admin.findViewById<RecyclerView>(R.id.rv)
        assertTrue(rows(list).contains("龙井茶"))
        // A row's button opens a popup with the edit and off-shelf actions.
        row(list, 0).tap(R.id.tv_btn)
        popup().tap(R.id.tv_edit)
        val edit = next() as GoodsEditActivity
        see("the product") { edit.text(R.id.et_name) == "龙井茶" }
        edit.type(R.id.et_name, "明前龙井")
        edit.tapText("标准装")
        val spec = next() as GoodsSpecActivity
        // The spec screen opens with the spec's current sell price; changing it to 99 must reach
        // the saved product.
        assertEquals("89.5", spec.text(R.id.et_sell))
        spec.type(R.id.et_sell, "99")
        spec.tap(R.id.tv_option)
        // The edited spec goes back to the edit screen before the product is saved.
        result(edit, spec)
        edit.tap(R.id.tv_option)
        see("saved") { toast() == "编辑成功" }
        val saved = ok<AdminGoodsBean> { adminGoodsGet("1", it) }
        // single() also asserts that the product still has exactly one spec.
        assertEquals(listOf("明前龙井", "99"), listOf(saved.title, saved.skuPriceList!!.single()))

        row(list, 0).tap(R.id.tv_btn)
        popup().tap(R.id.tv_off)
        // The list held only this product, so taking it off leaves zero rows.
        see("taken off") { list.adapter!!.itemCount == 0 }
        admin.tap(R.id.tv_option)
        val manage = next()
        manage.tap(R.id.ll_off)
        val off = next() as GoodsOffShelfActivity
        val offList = off.findViewById<RecyclerView>(R.id.rv)
        assertTrue(rows(offList, 2).containsAll(listOf("明前龙井", "丝绸围巾")))
        // The off-shelf list order is not assumed; the row holding the renamed product is found
        // among the first two.
        row(offList, (0..1).first { textsIn(row(offList, it)).contains("明前龙井") }).tap(R.id.tv_on)
        see("back on") { offList.adapter!!.itemCount == 1 }
        // Back on sale, it is shop 1's only listed product.
        assertEquals(listOf("明前龙井"), ok<PageModel<GoodsSkuBean>> { shopGoodsList(1, null, null, null, null, 1, it) }.records.map { it.title })

        manage.tap(R.id.ll_add)
        val draft = next() as GoodsEditActivity
        draft.type(R.id.et_name, "新茶")
        draft.type(R.id.et_content, "今年的新茶")
        grantCameraAndStorage()
        draft.tap(R.id.iv_banner_add)
        pick(draft, "tea.png")
        // Leaving with back, then opening add again, must show the typed name and content again.
        draft.tap(R.id.iv_back)
        manage.tap(R.id.ll_add)
        val again = next() as GoodsEditActivity
        assertEquals(listOf("新茶", "今年的新茶"), listOf(again.text(R.id.et_name), again.text(R.id.et_content)))
        again.tap(R.id.iv_back)
        manage.tap(R.id.ll_add)
        // A third opening is checked for exactly one banner child after the picture was picked
        // into the draft.
        assertEquals(1, (next() as GoodsEditActivity).findViewById<ViewGroup>(R.id.ll_banner).childCount)
    }

    /** Store: put a service back on the shelf, keep a new service's draft with its hours, save the collection QR code. */
    @Test
    fun manageServices() {
        val admin = fromMe(R.id.ll_store)
        assertTrue(rows(admin.findViewById(R.id.rv)).contains("茶艺体验"))
        admin.tap(R.id.tv_option)
        val manage = next()
        manage.tap(R.id.ll_off)
        val off = next() as ItemOffShelfActivity
        val offList = off.findViewById<RecyclerView>(R.id.rv)
        assertTrue(rows(offList).contains("古琴课"))
        // Putting the only off-shelf service back empties that list, and the store's list then
        // includes it.
        row(offList, 0).tap(R.id.tv_on)
        see("back on") { offList.adapter!!.itemCount == 0 }
        assertTrue(ok<PageModel<ItemSkuBean>> { storeItemList(1, null, null, null, null, 1, it) }.records.any { it.title == "古琴课" })

        manage.tap(R.id.ll_add)
        val draft = next() as ItemEditActivity
        draft.type(R.id.et_name, "围炉煮茶")
        draft.tap(R.id.tv_time)
        val time = next() as ItemTimeActivity
        // Taps one day label on the hours screen before confirming. The draft then shows 09:00 -
        // 22:00, and a reopened draft keeps it.
        find(time.window.decorView) { it is TextView && it.text == "六" }!!.performClick()
        time.tap(R.id.tv_option)
        result(draft, time)
        assertEquals("09:00 - 22:00", draft.text(R.id.tv_time))
        grantCameraAndStorage()
        draft.tap(R.id.iv_banner_add)
        pick(draft, "stove.png")
        draft.tap(R.id.iv_back)
        manage.tap(R.id.ll_add)
        val again = next() as ItemEditActivity
        assertEquals(listOf("围炉煮茶", "09:00 - 22:00"), listOf(again.text(R.id.et_name), again.text(R.id.tv_time)))
        again.tap(R.id.iv_back)
        manage.tap(R.id.ll_add)
        assertEquals(1, (next() as ItemEditActivity).findViewById<ViewGroup>(R.id.ll_banner).childCount)

        manage.tap(R.id.ll_scan)
        val qr = next() as QrCodeActivity
        see("the code") { qr.text(R.id.tv_name) == "江湖客的茶馆" }
        grantCameraAndStorage()
        qr.tap(R.id.tv_save)
        // Saving the collection QR code ends with a toast naming the download folder.
        see("saved") { toast() == "保存在/YueJiangHu/Download/目录下" }
    }

    /** Shop: ship a paid order, agree to and pay a refund, add a coupon, settle income. */
    @Test
    fun fulfilGoods() {
        val manage = manage(true)
        manage.tap(R.id.ll_order)
        val orders = next() as GoodsOrderActivity
        // The first order row shows its number, a paid state and the ship action.
        val row = row(pageList(orders), 0)
        assertTrue(textsIn(row).containsAll(listOf("20261201100004", "已付款", "发货")))
        // The row itself is clicked, and the looper is run so the detail screen starts.
        row.performClick()
        later()
        val detail = next() as GoodsOrderDetailActivity
        see("the order") { detail.text(R.id.tv_right) == "发货" }
        detail.tap(R.id.tv_right)
        // popup() is called again for each field and returns the latest shown popup, the ship
        // form.
        popup().findViewById<EditText>(R.id.et_firm).setText("顺丰")
        popup().findViewById<EditText>(R.id.et_number).setText("SF1001")
        popup().tap(R.id.tv_next)
        see("shipped") { detail.text(R.id.tv_right) == "确认收货" }
        val shipped = ok<OrderShopBean> { shopOrderGet(4, it) }
        // The server keeps state 2 together with the typed carrier and tracking number.
        assertEquals(listOf(2, "顺丰", "SF1001"), listOf(shipped.state, shipped.deliveryCompany, shipped.deliveryNo))

        manage.tap(R.id.ll_refund)
        val refunds = next() as ShopRefundActivity
        var refund = row(pageList(refunds), 0)
        assertTrue(textsIn(refund).containsAll(listOf("R20261201100004", "待审核", "审核通过")))
        refund.tap(R.id.tv_left)
        // The row is looked up again after each action so the check reads the rebound row: first
        // agree, then refund, ending in state 3.
        see("agreed") { textsIn(row(pageList(refunds), 0)).contains("退款") }
        row(pageList(refunds), 0).tap(R.id.tv_right)
        see("refunded") { textsIn(row(pageList(refunds), 0)).contains("已退款") }
        assertEquals(3, ok<ShopRefundBean> { shopRefundGet(2, it) }.state)

        manage.tap(R.id.ll_coupon)
        val coupons = next() as CouponListActivity
        // Waits for the existing coupon to load, so the count of 2 after adding means exactly one
        // was added.
        rows(coupons.findViewById(R.id.rv))
        coupons.tap(R.id.tv_option)
        val add = next() as CouponAddActivity
        add.type(R.id.et_value, "15")
        add.type(R.id.et_condition, "150")
        add.tap(R.id.tv_start)
        // Each date popup is confirmed as it opens, taking its preset date; both dates are
        // required.
        popup().tap(R.id.tv_next)
        add.tap(R.id.tv_end)
        popup().tap(R.id.tv_next)
        add.tap(R.id.tv_option)
        see("added") { toast() == "添加成功" }
        // Passes the add screen's outcome back, after which the list reloads with the new coupon.
        result(coupons, add)
        see("listed") { coupons.findViewById<RecyclerView>(R.id.rv).adapter!!.itemCount == 2 }
        assertTrue(ok<PageModel<CouponBean>> { shopCouponList(1, 1, it) }.records.any { it.price.toString() == "15" })

        manage.tap(R.id.ll_income)
        val income = next() as IncomeActivity
        see("the income") { income.text(R.id.tv_total) == "89.50" }
        income.type(R.id.et_money, "20")
        // Typing 20 shows 19.00 as the actual amount. The withdrawal record holds 19.0, the shown
        // amount rather than the typed one.
        assertEquals("19.00", income.text(R.id.tv_actual))
        income.tap(R.id.tv_next)
        see("settled") { toast() == "结算成功" }
        assertTrue(ok<PageModel<WithdrawRecordBean>> { withdrawList(1, it) }.records.any { it.amount.toDouble() == 19.0 })
    }

    /** Store: accept a booked service, mark it done, refuse a refund from its detail with a reason. */
    @Test
    fun fulfilServices() {
        val manage = manage(false)
        manage.tap(R.id.ll_order)
        val orders = next() as ItemOrderActivity
        // Opens the first booked service's detail, whose action steps from accept to confirm done
        // and is then hidden.
        row(pageList(orders), 0).performClick()
        later()
        val detail = next() as ItemOrderDetailActivity
        see("the order") { detail.text(R.id.tv_right) == "接单" }
        detail.tap(R.id.tv_right)
        see("accepted") { detail.text(R.id.tv_right) == "确认完成" }
        detail.tap(R.id.tv_right)
        see("done") { !detail.findViewById<View>(R.id.tv_right).isShown }

        manage.tap(R.id.ll_refund)
        val refunds = next() as StoreRefundActivity
        row(pageList(refunds), 0).performClick()
        later()
        val refund = next() as StoreRefundAdminDetailActivity
        // Waits until both the refund number and the refuse action have loaded.
        see("the refund") { refund.text(R.id.tv_number) == "R20261201200004" && refund.text(R.id.tv_right) == "审核拒绝" }
        refund.tap(R.id.tv_right)
        find(popup()) { it is TextView && it.text == "运费未协调一致" }!!.performClick()
        popup().findViewById<EditText>(R.id.et).setText("服务已完成")
        popup().tap(R.id.tv_next)
        see("refused") { refund.text(R.id.tv_status) == "已拒绝" }
        see("listed as refused") { textsIn(row(pageList(refunds), 0)).contains("已取消") }
        // The stored reason joins the chosen option and the typed text with a comma, in that
        // order.
        assertEquals("运费未协调一致,服务已完成", ok<StoreRefundBean> { storeRefundGet(2, it) }.checkReason)
    }
}
