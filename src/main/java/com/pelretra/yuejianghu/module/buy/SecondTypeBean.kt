/*
 * A BuyTypeBean that also carries its list of third-level child categories.
 */
package com.pelretra.yuejianghu.module.buy

class SecondTypeBean(id: Int, imageUrl: String, name: String, val thirdCategoryList: List<BuyTypeBean>) :
    BuyTypeBean(id, imageUrl, name)
