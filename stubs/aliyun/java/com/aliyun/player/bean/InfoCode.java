/* Stand-in for the Aliyun player SDK (com.aliyun.player.bean.InfoCode): the info codes the app reads. */
package com.aliyun.player.bean;

public enum InfoCode { CurrentPosition, BufferedPosition }
