/*
 * Stand-in for the HMS Audio Editor UI kit's draft entry (not served): one saved editor project with
 * its files, name, size, length and update time.
 */
package com.huawei.hms.audioeditor.ui.api;

import java.util.ArrayList;
import java.util.List;

public class DraftInfo {
    private String draftId;
    private String draftName;
    private long draftUpdateTime;
    private long draftSize;
    private long draftDuration;
    private List<String> filePaths = new ArrayList<>();

    public String getDraftId() {
        return draftId;
    }

    public void setDraftId(String draftId) {
        this.draftId = draftId;
    }

    public String getDraftName() {
        return draftName;
    }

    public void setDraftName(String draftName) {
        this.draftName = draftName;
    }

    public long getDraftUpdateTime() {
        return draftUpdateTime;
    }

    public void setDraftUpdateTime(long draftUpdateTime) {
        this.draftUpdateTime = draftUpdateTime;
    }

    /** Bytes of the draft's files. */
    public long getDraftSize() {
        return draftSize;
    }

    public void setDraftSize(long draftSize) {
        this.draftSize = draftSize;
    }

    /** Length in ms (the longest file). */
    public long getDraftDuration() {
        return draftDuration;
    }

    public void setDraftDuration(long draftDuration) {
        this.draftDuration = draftDuration;
    }

    public List<String> getFilePaths() {
        return filePaths;
    }

    public void setFilePaths(List<String> filePaths) {
        this.filePaths = filePaths;
    }
}
