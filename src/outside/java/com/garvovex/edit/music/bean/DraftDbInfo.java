/*
 * Holds one saved draft: its id, name, byte size, duration and update time, an int type, a
 * ComposeBeatInfo and an HMS audio editor DraftInfo. It consists only of plain getters and setters
 * with no validation.
 */
package com.garvovex.edit.music.bean;

import androidx.compose.runtime.internal.StabilityInferred;

import com.huawei.hms.audioeditor.ui.api.DraftInfo;

@StabilityInferred(parameters = 0)
public final class DraftDbInfo {

    public static final int $stable = 8;

    private ComposeBeatInfo beat;

    private long draftDuration;

    private String draftId;

    /**
     * Only draftName starts non-null, as an empty string. draftId and the object fields start
     * null, and the numeric fields start at 0.
     */
    private String draftName = "";

    private long draftSize;

    private long draftUpdateTime;

    private DraftInfo editMusic;

    /**
     * Stored exactly as given; nothing here ties a type value to whether beat or editMusic is set.
     */
    private int type;

    public final ComposeBeatInfo getBeat() {
        return this.beat;
    }

    public final long getDraftDuration() {
        return this.draftDuration;
    }

    public final String getDraftId() {
        return this.draftId;
    }

    public final String getDraftName() {
        return this.draftName;
    }

    public final long getDraftSize() {
        return this.draftSize;
    }

    public final long getDraftUpdateTime() {
        return this.draftUpdateTime;
    }

    public final DraftInfo getEditMusic() {
        return this.editMusic;
    }

    public final int getType() {
        return this.type;
    }

    public final void setBeat(ComposeBeatInfo composeBeatInfo) {
        this.beat = composeBeatInfo;
    }

    public final void setDraftDuration(long draftDuration) {
        this.draftDuration = draftDuration;
    }

    public final void setDraftId(String draftId) {
        this.draftId = draftId;
    }

    /**
     * Accepts null, which replaces the empty-string default.
     */
    public final void setDraftName(String draftName) {
        this.draftName = draftName;
    }

    public final void setDraftSize(long draftSize) {
        this.draftSize = draftSize;
    }

    public final void setDraftUpdateTime(long draftUpdateTime) {
        this.draftUpdateTime = draftUpdateTime;
    }

    public final void setEditMusic(DraftInfo draftInfo) {
        this.editMusic = draftInfo;
    }

    public final void setType(int type) {
        this.type = type;
    }
}
