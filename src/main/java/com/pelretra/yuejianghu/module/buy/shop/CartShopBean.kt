/*
 * One shop in the cart, holding its goods and a shop-level checked flag.
 */
package com.pelretra.yuejianghu.module.buy.shop

data class CartShopBean(
        val shopId:Int
        ,val shopName:String
        ,val cartList:List<CartGoodsBean>?) {

    var checked=false

}
