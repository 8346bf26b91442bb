/*
 * Wallet data for a user, covering Alipay and WeChat payout accounts, coin count, exchange and
 * withdraw ratios and allowed balance amounts, made Parcelable so it can pass between Android
 * components. writeToParcel writes each field in declaration order, and the Parcel constructor
 * reads them back in that same order.
 */
package com.pelretra.yuejianghu.module.client.bean

import android.os.Parcel
import android.os.Parcelable

data class WalletBean(
    val aliAccount:String,//支付宝号
    val aliRealname:String,//支付宝真实昵称
    val exchangeRatio:String,//兑换金币比例
    val exchangeRatioDesc:String,//说明

    val jhCoin:Int,//金币
    val moneyList:List<String>,//规定的余额数

    val totalAmount:String,//总金额
    val type:Int,

    val withdrawRatio:String,
    val withdrawRatioDesc:String,

    val wxAccount:String,//微信号
    val wxOpenid:String,
    val wxRealname:String//微信真实昵称
):Parcelable{


    /**
     * Reads in exactly the order writeToParcel writes. Adding, removing or reordering a field on
     * one side only shifts every later value.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.createStringArrayList(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(aliAccount)
        parcel.writeString(aliRealname)
        parcel.writeString(exchangeRatio)
        parcel.writeString(exchangeRatioDesc)
        parcel.writeInt(jhCoin)
        parcel.writeStringList(moneyList)
        parcel.writeString(totalAmount)
        parcel.writeInt(type)
        parcel.writeString(withdrawRatio)
        parcel.writeString(withdrawRatioDesc)
        parcel.writeString(wxAccount)
        parcel.writeString(wxOpenid)
        parcel.writeString(wxRealname)
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this object by the name CREATOR when unparcelling. newArray returns an
     * all-null array for the framework to fill.
     */
    companion object CREATOR : Parcelable.Creator<WalletBean> {
        override fun createFromParcel(parcel: Parcel): WalletBean {
            return WalletBean(parcel)
        }

        override fun newArray(size: Int): Array<WalletBean?> {
            return arrayOfNulls(size)
        }
    }
}
