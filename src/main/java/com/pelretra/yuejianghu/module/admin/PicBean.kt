/*
 * Pairs an image's path with its url; both may be null.
 */
package com.pelretra.yuejianghu.module.admin

data class PicBean (
    var path: String?,
    var url: String?
) {

}
