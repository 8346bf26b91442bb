/*
 * Holds shared constants: storage folders under one app directory on external storage, the list
 * page size, the log switch, an app id and map app package names.
 */
package com.pelretra.yuejianghu

import android.os.Environment

/**
 * 获取sd卡路径
 */
val LOCAL_PATH = Environment.getExternalStorageDirectory().path + "/YueJiangHu/"

val MUSIC_PATH = LOCAL_PATH + "Music/"

val DOWNLOAD_PATH = LOCAL_PATH + "Download/"

const val PAGE_SIZE: Int = 20

const val LOG_SWITCH: Boolean = true

const val WEIXIN_APPID = "YOUR_WEIXIN_APP_ID"

const val ENCRYPTED_INFO="YOUR_ENCRYPTED_INFO"

const val GAODE_PACKAGE="com.autonavi.minimap"

const val BAIDU_PACKAGE="com.baidu.BaiduMap"
