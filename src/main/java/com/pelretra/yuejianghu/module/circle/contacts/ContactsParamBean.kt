package com.pelretra.yuejianghu.module.circle.contacts

/**
 * Counts and profile fields for the contacts header. Every property is non-null, so a response
 * missing a field cannot be held here.
 */
data class ContactsParamBean (
    var customerCount: Int,         //一级团队推荐用户
    var fansCount: Int,             //粉丝
    var firstTeamCount: Int,        //一级用户
    var friendCount: Int,           //好友数量
    var latentTeamCount: Int,       //潜力用户
    var secondTeamCount: Int,       //二级用户
    var staffCount: Int,            //员工
    var staffLevel: Int,            //员工等级
    var teamCount: Int,             //团队数量
    var avatar: String,             //头像
    var createTime: String,         //加入时间
    var nickname: String,           //用户昵称
    var reward: Number,             //我的奖励
    var vipName: String,            //身份
    var lastMonthCustomerCount: Int,//上月推荐用户
    var lastMonthTeamCount: Int,    //上月新增团队
    var thisMonthCustomerCount: Int,//本月推荐用户
    var thisMonthTeamCount: Int,     //本月新增团队
    var focusCount: Int
)
