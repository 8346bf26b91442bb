/*
 * Lists the kinds of event an EventEntity can carry, each constant paired with a short Chinese
 * description passed to the constructor.
 */
package com.pelretra.yuejianghu.helper

/**
 * 事件类型
 */
enum class EventType constructor(val description: String) {
    /**
     * Each description is a fixed label stored in the description val; adding new constants at the
     * end leaves the ordinals of the existing ones unchanged, while inserting or removing one
     * shifts every later ordinal.
     */
    LOGIN("登录"), LOGOUT("退出"), PUSH_INIT("个推id"), PUSH_MSG("推送"),
    DEPT_GROUP_OPERATE("小组操作"), CUSTOMER_EDIT("客源编辑"), GROUP_MEMBER_OPERATE("组员操作"),
    NODE_EDIT("跟进编辑"), CITY_LOC("定位"), LOCATION_SELECTED("位置选择"),
    SHOP_ORDER_ADD("商品订单添加"), SERVICE_ORDER_ADD("服务订单添加"), WX_PAY("微信支付"),
    SHOP_ORDER_PAY("商品订单支付"), SERVICE_ORDER_PAY("服务订单支付"),
    SHOP_ORDER_CANCEL("取消商品订单"), SERVICE_ORDER_CANCEL("取消服务订单"),
    SHOP_ORDER_REFUND("商品订单退款"), SERVICE_ORDER_REFUND("服务订单退款"),
    SHOP_ORDER_RECEIVE("商品订单收货"), SERVICE_ORDER_REPLY("服务订单评价"), SHOP_ORDER_REPLY("商品订单评价"),
    SERVICE_REFUND_CANCEL("服务取消退款"), SHOP_REFUND_CANCEL("商品取消退款"),
    SERVICE_ORDER_DONE("服务订单完成"), SERVICE_ORDER_ACCEPT("服务订单商家接单"), SHOP_ORDER_SEND("商品订单商家发货"),
    MUSIC_SELECTED("选择音乐"), VIDEO_UPLOADED("视频上传成功"),
    BLOG_REPLY_ADD("帖子添加回复"), REWARD_GRAB("奖品领取"), RECHARGE_PAY("充值支付"),
    COIN_EXCHANGE("划转"), STS_OVERTIME("sts过时"), KEYWORD_UPDATE("更新搜索记录")
    , MANAGE_REFUND_STATE_REFRESH("退款管理状态更新"), TO_MINE("我的"), CHAT_INIT("聊天初始化");
}
