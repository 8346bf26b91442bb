/*
 * A music category with an icon, numeric id and name.
 */
package com.pelretra.yuejianghu.module.video.bean

data class MusicTypeBean(

        val icon:String,
        val id:Int,
        val name:String
)
