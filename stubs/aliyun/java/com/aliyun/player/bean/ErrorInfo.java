/* Stand-in for the Aliyun player SDK (com.aliyun.player.bean.ErrorInfo): an error report. */
package com.aliyun.player.bean;

public class ErrorInfo {
    private String mMsg;

    public String getMsg() {
        return mMsg;
    }

    public void setMsg(String msg) {
        mMsg = msg;
    }
}
