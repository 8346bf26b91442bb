/* Stand-in for the Aliyun short-video SDK (com.aliyun.svideo.sdk.external.struct.common.VideoDisplayMode). */
package com.aliyun.svideo.sdk.external.struct.common;

public enum VideoDisplayMode { FILL }
