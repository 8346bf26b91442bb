/* Stand-in for the Aliyun player SDK (com.aliyun.player.bean.InfoBean): an info report (code and
   value). The stand-in engine sends the play position. */
package com.aliyun.player.bean;

public class InfoBean {
    private InfoCode mCode;
    private long mExtraValue;

    public InfoCode getCode() {
        return mCode;
    }

    public long getExtraValue() {
        return mExtraValue;
    }

    public void setCode(InfoCode code) {
        mCode = code;
    }

    public void setExtraValue(long extraValue) {
        mExtraValue = extraValue;
    }
}
