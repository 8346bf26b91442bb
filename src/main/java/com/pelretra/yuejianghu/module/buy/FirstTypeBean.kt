/*
 * Extends BuyTypeBean with a nullable topCategory, a nullable mutable SecondTypeBean list and a
 * checked flag that starts false.
 */
package com.pelretra.yuejianghu.module.buy

class FirstTypeBean(
    id: Int,
    imageUrl: String,
    name: String,
    val topCategory: BuyTypeBean?,
    val secondCategoryList: MutableList<SecondTypeBean>?
) : BuyTypeBean(id, imageUrl, name){
    var checked = false
}
