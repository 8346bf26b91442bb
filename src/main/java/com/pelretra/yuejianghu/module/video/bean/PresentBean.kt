/*
 * A present with its coin cost, icon and svga string. The body-declared `checked` is ignored by
 * equals and copy.
 */
package com.pelretra.yuejianghu.module.video.bean

data class PresentBean(

        val coin:Int,
        val icon:String,
        val id:Int,
        val name:String,
        val svga:String
) {
    var checked = false
}
