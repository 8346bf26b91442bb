/*
 * Holds a single mutable codeId, so data-class equality compares only that field.
 */
package com.pelretra.yuejianghu.module.client.bean

data class VerifyCodeBean(var codeId: String)
