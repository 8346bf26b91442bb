/* Stand-in for the Hyphenate (Easemob) chat SDK (native libs, an IM server; here an in-process store): the result callback. */
package com.hyphenate;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
