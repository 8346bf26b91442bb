/*
 * Carries three nullable BannerBean lists: banners, main channels and top channels.
 */
package com.pelretra.yuejianghu.module.buy

data class HomepageInfoBean(
    val bannerList: List<BannerBean>?,
    val mainChannelList: List<BannerBean>?,
    val topChannelList: List<BannerBean>?)
