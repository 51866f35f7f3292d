/*
 * Stand-in for the HMS Audio Editor UI kit's launch options (not served): the files or the draft to
 * open, the draft mode, the export folder and the menu ids the editor shows.
 */
package com.huawei.hms.audioeditor.ui.api;

import java.util.ArrayList;
import java.util.List;

public class AudioEditorLaunchOption {

    public enum DraftMode {
        NO_DRAFT, SAVE_DRAFT
    }

    private final DraftMode draftMode;
    private final String exportPath;
    private final List<AudioInfo> filePaths;
    private final String draftId;
    private final List<Integer> customMenuList;
    private final List<Integer> secondMenuList;

    private AudioEditorLaunchOption(Builder builder) {
        draftMode = builder.draftMode;
        exportPath = builder.exportPath;
        filePaths = builder.filePaths;
        draftId = builder.draftId;
        customMenuList = builder.customMenuList;
        secondMenuList = builder.secondMenuList;
    }

    public DraftMode getDraftMode() {
        return draftMode;
    }

    public String getExportPath() {
        return exportPath;
    }

    public List<AudioInfo> getFilePaths() {
        return filePaths;
    }

    public String getDraftId() {
        return draftId;
    }

    public List<Integer> getCustomMenuList() {
        return customMenuList;
    }

    public List<Integer> getSecondMenuList() {
        return secondMenuList;
    }

    public static class Builder {
        private DraftMode draftMode = DraftMode.NO_DRAFT;
        private String exportPath;
        private List<AudioInfo> filePaths = new ArrayList<>();
        private String draftId;
        private List<Integer> customMenuList = new ArrayList<>();
        private List<Integer> secondMenuList = new ArrayList<>();

        public Builder setDraftMode(DraftMode draftMode) {
            this.draftMode = draftMode;
            return this;
        }

        public Builder setExportPath(String exportPath) {
            this.exportPath = exportPath;
            return this;
        }

        public Builder setFilePaths(List<AudioInfo> filePaths) {
            this.filePaths = new ArrayList<>(filePaths);
            return this;
        }

        public Builder setDraftId(String draftId) {
            this.draftId = draftId;
            return this;
        }

        public Builder setCustomMenuList(List<Integer> customMenuList) {
            this.customMenuList = new ArrayList<>(customMenuList);
            return this;
        }

        public Builder setSecondMenuList(List<Integer> secondMenuList) {
            this.secondMenuList = new ArrayList<>(secondMenuList);
            return this;
        }

        public AudioEditorLaunchOption build() {
            return new AudioEditorLaunchOption(this);
        }
    }
}
