/* Stand-in for the Aliyun short-video SDK (com.aliyun.qupai.editor.impl.AliyunComposeFactory). */
package com.aliyun.qupai.editor.impl;

public class AliyunComposeFactory {
    public static AliyunVodCompose createAliyunVodCompose() {
        return new AliyunVodCompose();
    }
}
