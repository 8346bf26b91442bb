/*
 * Walks a goods detail screen and a shop page through their popups and buttons, and checks each
 * action against the service through fetch. Most steps tap, wait with settle for a toast or a
 * label, then read a list such as the cart, the coupons, the liked goods or the followed shops to
 * prove the action was stored. The private helpers only read text or the latest popup window.
 */
package com.pelretra.yuejianghu.mall

import android.support.v7.widget.RecyclerView
import android.widget.TextView
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.module.buy.BuyCommentActivity
import com.pelretra.yuejianghu.module.buy.BuyCommentBean
import com.pelretra.yuejianghu.module.buy.CouponBean
import com.pelretra.yuejianghu.module.buy.shop.CartShopBean
import com.pelretra.yuejianghu.module.buy.shop.GoodsSkuBean
import com.pelretra.yuejianghu.module.buy.shop.ShopBean
import com.pelretra.yuejianghu.module.buy.shop.ShopGoodsActivity
import com.pelretra.yuejianghu.network.PageModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** A goods detail (SKU, count, cart, coupon, like, share, comments) and a shop's page. */
class GoodsTest : MallTest() {

    /**
     * Runs the whole goods detail in one pass on 桂花糕: SKU and count into the cart, claiming the
     * coupon, liking, sharing, then another goods' comments.
     */
    @Test
    fun goodsDetail() {
        login()
        val detail = goodsDetail("桂花糕")
        assertEquals("58.00", text(detail.findViewById(R.id.tv_sell_price)))
        assertEquals("山水好物", text(detail.findViewById(R.id.tv_shop_name)))
        assertEquals("收藏", text(detail.findViewById(R.id.tv_love)))

        // choose the SKU and a count of 2, add to the cart
        tap(detail.findViewById(R.id.ll_sku))
        val sku = popup()
        // Picking the SKU inside the popup also updates tv_sku on the detail screen behind it.
        tapText(sku.findViewById(R.id.fl), "标准装")
        assertEquals("标准装", text(detail.findViewById(R.id.tv_sku)))
        tap(sku.findViewById(R.id.iv_plus))
        assertEquals("2", text(sku.findViewById(R.id.tv_count)))
        assertEquals("加入购物车", text(sku.findViewById(R.id.tv_btn)))
        tap(sku.findViewById(R.id.tv_btn))
        assertTrue(settle { toast() == "加入购物车成功" })
        // single fails if the cart holds 桂花糕 more than once, so the added count must merge into
        // one line with buyNum 2.
        val cart = fetch<List<CartShopBean>> { ns, cb -> ns.cartGoodsList(cb) }.flatMap { it.cartList!! }
        assertEquals(2, cart.single { it.title == "桂花糕" }.buyNum)

        // claim the shop's coupon
        tap(detail.findViewById(R.id.ll_coupon))
        tapText(popup(), "立即领取")
        assertTrue(settle { toast() == "领取成功" })
        val coupons = fetch<PageModel<CouponBean>> { ns, cb -> ns.myCouponList("1", 1, cb) }.records
        assertTrue(coupons.any { it.name == "满50减5" })

        // like it
        tap(detail.findViewById(R.id.tv_love))
        assertTrue(settle { text(detail.findViewById(R.id.tv_love)) == "已收藏" })
        val liked = fetch<PageModel<GoodsSkuBean>> { ns, cb -> ns.collectGoodsList(1, cb) }.records
        assertTrue(liked.any { it.title == "桂花糕" })

        // share to WeChat: no WeChat here, so the share is cancelled
        tap(detail.findViewById(R.id.iv_share))
        // settle waits until the share popup is showing and holds tv_wx, since the popup may not
        // be there right after the tap.
        assertTrue(settle { shownPopupHas(R.id.tv_wx) })
        tap(popup().findViewById(R.id.tv_wx))
        assertTrue(settle { toast() == "取消分享" })

        // another goods' newest comment and all its comments
        val tea = goodsDetail("龙井茶")
        assertTrue(textsIn(tea.findViewById(R.id.fl_reply)).contains("茶很香"))
        tap(tea.findViewById(R.id.tv_reply_more))
        val comments = follow(BuyCommentActivity::class.java)
        val rv = comments.findViewById<RecyclerView>(R.id.rv)
        // Asking for row 1 first comes before reading the rows, so both expected comments are
        // checked together.
        row(rv, 1)
        assertTrue(rows(rv).containsAll(listOf("茶很香", "包装很好")))
        assertTrue(fetch<PageModel<BuyCommentBean>> { ns, cb -> ns.goodsCommentList(1, 0, 1, cb) }.total >= 2)
    }

    /** The goods' shop page lists its goods, sorts them and is followed and unfollowed. */
    @Test
    fun shopPage() {
        login()
        val detail = goodsDetail("桂花糕")
        tap(detail.findViewById(R.id.tv_shop_entry))
        val shop = follow(ShopGoodsActivity::class.java)
        assertTrue(settle { texts(shop).containsAll(listOf("店铺详情", "山水好物")) })
        val rv = shop.findViewById<RecyclerView>(R.id.rv)
        row(rv, 1)
        // The shop page lists 竹编篮子 before 桂花糕 before any sort is chosen.
        assertEquals(listOf("竹编篮子", "桂花糕"), titles(rv))

        val option = shop.findViewById<TextView>(R.id.tv_option)
        // The shop starts as followed, so the first tap unfollows it and the second follows it
        // again, leaving the state as it was found.
        assertEquals("取消关注", option.text.toString())
        tap(option)
        assertTrue(settle { option.text.toString() == "+ 关注" })
        assertFalse(followedShops().contains("山水好物"))

        tap(shop.findViewById(R.id.tv_price))
        // The price sort arrow flips on each tap: ↑ first, then ↓; the item count stays 2 either
        // way.
        assertEquals("价格↑", text(shop.findViewById(R.id.tv_price)))
        row(rv, 1)
        assertEquals(2, rv.adapter!!.itemCount)
        tap(shop.findViewById(R.id.tv_price))
        assertEquals("价格↓", text(shop.findViewById(R.id.tv_price)))

        tap(option)
        assertTrue(settle { option.text.toString() == "取消关注" })
        assertTrue(followedShops().contains("山水好物"))
    }

    private fun followedShops() = fetch<PageModel<ShopBean>> { ns, cb -> ns.focusShopList(1, cb) }.records.map { it.name }

    /**
     * Returns false when there is no popup window yet, because a null from ?.let does not equal
     * true; otherwise it needs the popup to be showing and to contain the view.
     */
    private fun shownPopupHas(id: Int) =
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).latestPopupWindow
            ?.let { it.isShowing && it.contentView.findViewById<android.view.View>(id) != null } == true

    private fun text(v: TextView) = v.text.toString()
}
