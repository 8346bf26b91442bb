/* Stand-in for the Alibaba Baichuan login's AlibcLoginCallback (not served). */
package com.alibaba.baichuan.trade.biz.login;

public interface AlibcLoginCallback {

    void onSuccess(int code, String openId, String nick);

    void onFailure(int code, String msg);
}
