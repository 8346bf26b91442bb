/* Stand-in for the Aliyun short-video SDK (com.aliyun.qupai.editor.AliyunIComposeCallBack): compose
   progress and result. */
package com.aliyun.qupai.editor;

public interface AliyunIComposeCallBack {
    void onComposeProgress(int progress);

    void onComposeCompleted();

    void onComposeError(int errorCode);
}
