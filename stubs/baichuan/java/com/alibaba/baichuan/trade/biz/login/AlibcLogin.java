/* Stand-in for the Alibaba Baichuan login (not served; it needs the Taobao SDK and app that
 * aren't here): never logged in, and login and logout report failure. */
package com.alibaba.baichuan.trade.biz.login;

public class AlibcLogin {

    private static final int ERROR_CODE = -1;
    private static final String ERROR_MSG = "Taobao login not available";
    private static final AlibcLogin INSTANCE = new AlibcLogin();

    private AlibcLogin() {
    }

    public static AlibcLogin getInstance() {
        return INSTANCE;
    }

    public boolean isLogin() {
        return false;
    }

    public void showLogin(AlibcLoginCallback callback) {
        callback.onFailure(ERROR_CODE, ERROR_MSG);
    }

    public void logout(AlibcLoginCallback callback) {
        callback.onFailure(ERROR_CODE, ERROR_MSG);
    }
}
