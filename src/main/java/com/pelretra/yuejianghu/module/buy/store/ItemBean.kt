/*
 * Holds one store item's detail data: prices, service schedule, media, SKU lists, coupons, latest
 * comment and store. Only currentSku, isLove and isVip are var, so they can change after
 * construction; lists and nested beans are nullable.
 */
package com.pelretra.yuejianghu.module.buy.store

import com.pelretra.yuejianghu.bean.ImageBean
import com.pelretra.yuejianghu.module.buy.BuyCommentBean
import com.pelretra.yuejianghu.module.buy.CouponBean

/**
 * The generated equals and hashCode use every constructor property, including the var fields, so
 * changing currentSku, isLove or isVip changes equality and hash. The price fields are typed
 * Number, so callers must convert them before doing arithmetic.
 */
data class ItemBean(
    val aliVideoId:String,//阿里云视频id
    val buyPrice:Number,//保底购买价
    val buyPriceDesc:String,//保底购买
    val commentCount:Int,
    val costPrice:Number,//原价
    val costPriceDesc:String,//原价信息
    val couponList:List<CouponBean>?,
    var currentSku:ItemSkuBean?,
    val description:String,
    val detailImageList:List<ImageBean>?,
    val duration:Int,//时长，秒为单位
    val imageList: List<String>?,
    val introduction:String,//引言
    var isLove:Int,//收藏
    var isVip:Int,//是否是吧友
    val newComment:BuyCommentBean?,
    val playTime:String,//服务时长描述
    val price:Number,//普通价
    val priceDesc:String,
    val sellCount:Int,
    val serviceDate:String,//服务日期
    val serviceDateDesc:String,//服务日期描述
    val serviceTime:String,
    val serviceTimeDesc:String,//服务时间描述
    val serviceTimeList:List<ServiceTimeBean>?,
    val skuList:List<ItemSkuBean>?,
    val spuDesciption:String,//商品介绍
    val store:StoreBean?,
    val storeSkuList:List<ItemSkuBean>?,
    val title:String,
    val videoCover:String,//视频封面
    val vipPrice:Number,//吧友价
    val vipPriceDesc:String //吧友专享价信息
)
