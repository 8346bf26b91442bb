/* Stand-in for the Aliyun player SDK (com.aliyun.player.nativeclass.MediaInfo): the tracks of a
   prepared source. */
package com.aliyun.player.nativeclass;

import java.util.ArrayList;
import java.util.List;

public class MediaInfo {
    private final List<TrackInfo> mTrackInfos = new ArrayList<>();

    public List<TrackInfo> getTrackInfos() {
        return mTrackInfos;
    }
}
