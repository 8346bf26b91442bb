/*
 * Holds one team member's data for a TeamAdapter row, though the adapter reads only some of these
 * fields, such as avatar, nickname and weekCommission.
 */
package com.pelretra.yuejianghu.module.circle.contacts

data class TeamBean(
	var avatar: String,
	var firstTeamCount: Int,
	var id: Int,
	var joinTime: String,
	var lastLoginTime: String,
	var monthLiveCount: Int,
	var nickname: String,
	var vipLevel: Int,
	var vipName: String,
	var weekCommission: String,
	var yesterdayLiveCount: Int,
	var createTime: String,
	var lastMonthTeamCount: Int,
	var reward: Number,
	var teamCount: Int,
	var thisMonthTeamCount: Int
)
