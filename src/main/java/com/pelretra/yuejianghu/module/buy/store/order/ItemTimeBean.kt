package com.pelretra.yuejianghu.module.buy.store.order

/**
 * One bookable date; timeList and isFullList are read by position.
 */
data class ItemTimeBean(
    val date: String, //开始预约的日期
    val dateDesc: String, //日期描述
    val isFullList: List<Int>, //0 未满，其他 已满
    val timeList: List<String> //预约的时间
)
