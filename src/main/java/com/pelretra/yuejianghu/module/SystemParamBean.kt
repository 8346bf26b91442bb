/*
 * Holds a set of mutable text and integer settings. Every property is non-null with no default, so
 * each one must be supplied at construction.
 */
package com.pelretra.yuejianghu.module

data class SystemParamBean(
    var aboutUs: String,
    var agreement: String,
    var androidUpdateDesc: String,
    var androidUpdateTitle: String,
    var androidUpdateUrl: String,
    var finishPlayTime: Int,
    var introduction: String,
    var isAndroidUpdate: Int,
    var isFinishPlay: Int,
    var orderCountdown: Int,
    var parentPlayCoin: Int,
    var platformCoin: Int,
    var platformCoinRatio: Int,
    var playCoin: Int
)
