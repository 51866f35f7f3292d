/*
 * A mutable holder for one track choice: a Format with its group and track indexes, whether it is
 * the automatic option, and whether it is selected.
 */
package com.easy.exoplayer.info;

import androidx.media3.common.Format;

public final class ExoDashInfo {

    /**
     * The group index and track index together locate the Format, and both stay 0 until they are
     * set.
     */
    private int groupIndex;
    private int trackIndex;
    private boolean isAuto;
    private boolean select;
    /**
     * This stays null until setFormat is called.
     */
    private Format format;

    public final boolean getSelect() {
        return select;
    }

    public final Format getFormat() {
        return format;
    }

    public final boolean isAuto() {
        return isAuto;
    }

    public final int getGroupIndex() {
        return groupIndex;
    }

    public final int getTrackIndex() {
        return trackIndex;
    }

    public final void setAuto(boolean isAuto) {
        this.isAuto = isAuto;
    }

    public final void setFormat(Format format) {
        this.format = format;
    }

    public final void setGroupIndex(int groupIndex) {
        this.groupIndex = groupIndex;
    }

    public final void setSelect(boolean select) {
        this.select = select;
    }

    public final void setTrackIndex(int trackIndex) {
        this.trackIndex = trackIndex;
    }

}
