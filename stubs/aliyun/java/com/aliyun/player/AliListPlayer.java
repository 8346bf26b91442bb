/* Stand-in for the Aliyun player SDK (com.aliyun.player.AliListPlayer): a player over a list of vids
   addressed by uid. */
package com.aliyun.player;

import com.aliyun.player.source.StsInfo;

public interface AliListPlayer extends AliPlayer {
    void addVid(String vid, String uid);

    void clear();

    void setPreloadCount(int count);

    boolean moveToNext(StsInfo stsInfo);

    boolean moveToPrev(StsInfo stsInfo);

    boolean moveTo(String uid, StsInfo stsInfo);
}
