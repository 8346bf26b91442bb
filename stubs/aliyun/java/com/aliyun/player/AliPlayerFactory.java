/* Stand-in for the Aliyun player SDK (com.aliyun.player.AliPlayerFactory): hands out the stand-in
   engine, which plays on the clock with nothing to draw (see NoServicePlayer). */
package com.aliyun.player;

import android.content.Context;

public class AliPlayerFactory {
    public static AliPlayer createAliPlayer(Context context, String traceId) {
        return new NoServicePlayer();
    }

    public static AliListPlayer createAliListPlayer(Context context, String traceId) {
        return new NoServicePlayer();
    }
}
