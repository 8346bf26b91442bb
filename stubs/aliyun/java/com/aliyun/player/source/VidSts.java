/* Stand-in for the Aliyun player SDK (com.aliyun.player.source.VidSts): a vid with its STS credentials. */
package com.aliyun.player.source;

public class VidSts {
    private String mVid;
    private String mAccessKeyId;
    private String mAccessKeySecret;
    private String mSecurityToken;

    public String getVid() {
        return mVid;
    }

    public void setVid(String vid) {
        mVid = vid;
    }

    public String getAccessKeyId() {
        return mAccessKeyId;
    }

    public void setAccessKeyId(String accessKeyId) {
        mAccessKeyId = accessKeyId;
    }

    public String getAccessKeySecret() {
        return mAccessKeySecret;
    }

    public void setAccessKeySecret(String accessKeySecret) {
        mAccessKeySecret = accessKeySecret;
    }

    public String getSecurityToken() {
        return mSecurityToken;
    }

    public void setSecurityToken(String securityToken) {
        mSecurityToken = securityToken;
    }
}
