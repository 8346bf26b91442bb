/*
 * Immutable holder for identity-card, shop and store document strings alongside check state, check
 * reason, realname flags and a video count; Kotlin generates equality and copy functions.
 */
package com.pelretra.yuejianghu.module.admin

data class RealNameBean(
        val backIdCard: String,
        val checkReason: String,
        val checkState: Int,
        val frontIdCard: String,
        val idNumber: String,
        val isRealname: Int,
        val realname: String,
        val shopBackIdCard: String,
        val shopBusinessLicense: String,
        val shopFrontIdCard: String,
        val storeBackIdCard: String,
        val storeBusinessLicense: String,
        val storeFrontIdCard: String,
        val videoCount: Int
)
