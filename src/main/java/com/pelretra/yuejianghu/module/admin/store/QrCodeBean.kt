package com.pelretra.yuejianghu.module.admin.store

/*{
	"data":{
		"id":541,
		"logo":"",//图标
		"name":"电视机",//商品名
		"qrcode":"",//二维码
		"url":""
	},
	"status":1,
	"msg":"ok"
}*/

data class QrCodeBean
(
        val id: Int,
        val logo: String,
        val name: String,
        val qrcode: String,
        val url: String)
