package com.pelretra.yuejianghu.network

/**
 * One page of a list: its records and the total count over all pages.
 */
data class PageModel<T>(var records: MutableList<T>, var total: Int)
