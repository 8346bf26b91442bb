/*
 * Plain cart record for one goods item with its quantity, prices, image, text and SKUs, plus a
 * local checked flag for selection.
 */
package com.pelretra.yuejianghu.module.buy.shop

data class CartGoodsBean(
        var buyNum:Int
        ,var buyPrice:Number
        ,var costPrice:Number
        ,var id:Int
        ,var imageUrl:String
        ,var isShelf:Int
        ,var spuContent:String
        ,var title:String      // 商品名字
        ,var skuList:List<GoodsSkuBean>?) {

    /**
     * Selection state only, outside the constructor, so it is left out of data-class equality and
     * copy.
     */
    var checked:Boolean=false

}
