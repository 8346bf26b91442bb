/*
 * Serializable holder for one spec: a String id that defaults to "0" and eight nullable String
 * fields, among them three prices. It can be filled through setters after the no-argument
 * constructor, or all at once through the full constructor.
 */
package com.pelretra.yuejianghu.module.admin

import java.io.Serializable

class SpecBean : Serializable {

    var id = "0"

    /**
     * An object built with no arguments keeps id "0" and leaves every other field null.
     */
    constructor()

    constructor(
        id: String,
        name: String?,
        content: String?,
        url: String?,
        costPrice: String?,
        sellPrice: String?,
        vipPrice: String?,
        unit: String?,
        overage: String?
    ) {
        this.id = id
        this.name = name
        this.content = content
        this.url = url
        this.costPrice = costPrice
        this.sellPrice = sellPrice
        this.vipPrice = vipPrice
        this.unit = unit
        this.overage = overage
    }

    var name: String? = null
    var content: String? = null
    var url: String? = null
    var costPrice: String? = null
    var sellPrice: String? = null
    var vipPrice: String? = null
    var unit: String? = null
    var overage: String? = null

}
