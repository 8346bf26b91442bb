package com.pelretra.yuejianghu.module.client.bean

//权益数据
data class RightBean(val avatar: String, val giftList: List<RightItemBean>?, val jhNo: String, val needTeamCount: Int, val needVipDescription: String, val nextVipLevel: Int, val nextVipName: String,
                     val nextVipPrice: Number, val nickname: String, val point: RightItemBean?, val realTeamCount: Int, val realVipDescription: String, val rightList: List<RightItemBean>?,
                     val vipCondition: String, val vipLevel: Int, val vipName: String, val vipPrecent: Int)
