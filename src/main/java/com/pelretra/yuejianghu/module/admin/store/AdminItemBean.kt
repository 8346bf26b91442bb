/*
 * Holds one admin goods item as parsed data: title and description, category ids, image lists,
 * per-SKU id, title, price, cost, VIP price, image and unit lists, video fields and service time
 * and price fields. Every field is nullable, so a reader must handle any of them being absent.
 */
package com.pelretra.yuejianghu.module.admin.store

data class AdminItemBean(
    val description: String?,
    val detailImageList: List<String>?,
    val firstCategoryId: String?,
    val imageList: List<String>?,
    val secondCategoryId: String?,
    val skuCostPriceList: List<String>?,
    val skuIdList: List<String>?,
    val skuImageUrlList: List<String>?,
    val skuPriceList: List<String>?,
    val skuTitleList: List<String>?,
    val skuVipPriceList: List<String>?,
    val spuContentList: List<String>?,
    val thirdCategoryId: String?,
    val title: String?,
    val aliVideoId: String?,
    val duration: String?,
    val videoCover: String?,
    val id: String?,
    val sortName: String?,
    val endTime: String?,
    val servicePrice: String?,
    val serviceType: String?,
    val serviceWeekList: List<String>?,
    val skuUnitList: List<String>?,
    val startTime: String?
)
