/*
 * Stand-in for the HMS Audio Editor SDK's timeline (not served): the lanes, the play position and
 * the length in ms.
 */
package com.huawei.hms.audioeditor.sdk;

import com.huawei.hms.audioeditor.sdk.asset.HAEAsset;
import com.huawei.hms.audioeditor.sdk.lane.HAEAudioLane;

import java.util.ArrayList;
import java.util.List;

public class HAETimeLine {
    private final List<HAEAudioLane> lanes = new ArrayList<>();
    private volatile long currentTime;

    public HAEAudioLane appendAudioLane() {
        HAEAudioLane lane = new HAEAudioLane();
        lanes.add(lane);
        return lane;
    }

    public List<HAEAudioLane> getAllAudioLane() {
        return new ArrayList<>(lanes);
    }

    /** End of the last asset, in ms. */
    public long getDuration() {
        long end = 0;
        for (HAEAudioLane lane : lanes) {
            for (HAEAsset asset : lane.getAssets()) {
                end = Math.max(end, asset.getEndTime());
            }
        }
        return end;
    }

    public long getStartTime() {
        return 0;
    }

    public long getEndTime() {
        return getDuration();
    }

    public long getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = Math.max(0, Math.min(currentTime, getDuration()));
    }
}
