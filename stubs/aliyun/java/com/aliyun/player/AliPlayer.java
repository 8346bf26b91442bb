/* Stand-in for the Aliyun player SDK (com.aliyun.player.AliPlayer): a player for one VOD source. */
package com.aliyun.player;

import com.aliyun.player.source.VidSts;

public interface AliPlayer extends IPlayer {
    void setDataSource(VidSts source);
}
