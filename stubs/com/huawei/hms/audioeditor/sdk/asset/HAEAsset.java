/*
 * Stand-in for the HMS Audio Editor SDK's timeline asset (not served): a file placed on a lane at a
 * start time, with its length in ms.
 */
package com.huawei.hms.audioeditor.sdk.asset;

public class HAEAsset {
    protected final String path;
    protected long startTime;
    protected long originalDuration;
    protected int index;

    protected HAEAsset(String path, long startTime, long originalDuration) {
        this.path = path;
        this.startTime = startTime;
        this.originalDuration = originalDuration;
    }

    public String getPath() {
        return path;
    }

    public long getStartTime() {
        return startTime;
    }

    /** Length on the timeline in ms. */
    public long getDuration() {
        return originalDuration;
    }

    public long getEndTime() {
        return startTime + getDuration();
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
