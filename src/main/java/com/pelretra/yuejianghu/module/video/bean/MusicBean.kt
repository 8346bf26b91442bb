/*
 * One music track. `checked` is declared in the body, so equals, hashCode and copy ignore it.
 */
package com.pelretra.yuejianghu.module.video.bean

data class MusicBean(

        val id:Int,
        val cover:String,
        val name:String,
        val author:String,
        val duration:Int,
        val playUrl:String,
        var isLove:Int,
        val useCount:Int
){
    var checked = false
}
