/*
 * Carries one goods record as an immutable value, with no behaviour beyond the generated
 * data-class equality, copy and toString.
 */
package com.pelretra.yuejianghu.module.admin.shop

/**
 * Every property is nullable, and prices, stock counts, ids and duration are held as strings, so
 * readers must null-check and parse them; only skuImageUrlList also allows null elements.
 */
data class AdminGoodsBean(
    val description: String?,
    val detailImageList: List<String>?,
    val firstCategoryId: String?,
    val freightPrice: String?,
    val imageList: List<String>?,
    val secondCategoryId: String?,
    val skuCostPriceList: List<String>?,
    val skuIdList: List<String>?,
    val skuImageUrlList: List<String?>?,
    val skuPriceList: List<String>?,
    val skuStockCountList: List<String>?,
    val skuTitleList: List<String>?,
    val skuVipPriceList: List<String>?,
    val spuContentList: List<String>?,
    val thirdCategoryId: String?,
    val title: String?,
    val aliVideoId: String?,
    val duration: String?,
    val videoCover: String?,
    val id: String?,
    val sortName: String?
)
