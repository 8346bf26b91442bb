/* Stand-in for the Aliyun SDK's HTTP set-up (com.aliyun.vod.common.httpfinal.QupaiHttpFinal): it holds
   the OkHttp 3 client that the upload stand-in (AliyunVodCompose) sends files with. */
package com.aliyun.vod.common.httpfinal;

import okhttp3.OkHttpClient;

public class QupaiHttpFinal {
    private static final QupaiHttpFinal INSTANCE = new QupaiHttpFinal();
    private OkHttpClient mOkHttpClient;

    public static QupaiHttpFinal getInstance() {
        return INSTANCE;
    }

    public synchronized void initOkHttpFinal() {
        if (mOkHttpClient == null) {
            mOkHttpClient = new OkHttpClient();
        }
    }

    public synchronized OkHttpClient getOkHttpClient() {
        initOkHttpFinal();
        return mOkHttpClient;
    }
}
