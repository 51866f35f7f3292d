/*
 * Stand-in for the HMS Audio Editor UI kit's entry point (not served): opens a plain editor screen
 * (EditorStandInActivity) that shows the files and options it was given, and keeps the editor's
 * draft list (a JSON file in the app's files folder) for listing, renaming, copying and deleting.
 */
package com.huawei.hms.audioeditor.ui.api;

import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.huawei.hms.audioeditor.sdk.DraftCallback;
import com.huawei.hms.audioeditor.sdk.util.FFmpegRunner;
import com.huawei.hms.audioeditor.ui.editor.EditorStandInActivity;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class HAEUIManager {
    /** errCode of LaunchCallback.onFailed: a file or the draft to open is missing. */
    public static final int ERROR_NOT_FOUND = 1;

    private static final String DRAFT_FILE = "hae_drafts.json";
    private static final HAEUIManager INSTANCE = new HAEUIManager();

    private HAEUIManager() {
    }

    public static HAEUIManager getInstance() {
        return INSTANCE;
    }

    public void launchEditorActivity(Context context, AudioEditorLaunchOption option) throws IOException {
        launchEditorActivity(context, option, null);
    }

    /**
     * Opens the editor on the option's files, or on the draft with the option's draft id. Missing
     * files or an unknown draft are reported to the callback and nothing opens.
     */
    public void launchEditorActivity(Context context, AudioEditorLaunchOption option, LaunchCallback callback)
            throws IOException {
        ArrayList<String> paths = new ArrayList<>();
        ArrayList<String> names = new ArrayList<>();
        String draftId = option.getDraftId();
        if (draftId != null && !draftId.isEmpty()) {
            DraftInfo draft = findDraft(draftId);
            if (draft == null) {
                if (callback != null) {
                    callback.onFailed(ERROR_NOT_FOUND, "no draft " + draftId);
                }
                return;
            }
            for (String path : draft.getFilePaths()) {
                paths.add(path);
                names.add(new File(path).getName());
            }
        }
        for (AudioInfo info : option.getFilePaths()) {
            File file = new File(info.getAudioPath() == null ? "" : info.getAudioPath());
            if (!file.isFile()) {
                if (callback != null) {
                    callback.onFailed(ERROR_NOT_FOUND, "no file " + info.getAudioPath());
                }
                return;
            }
            paths.add(file.getCanonicalPath());
            names.add(info.getAudioName() != null ? info.getAudioName() : file.getName());
        }
        // This stub starts a plain screen that only lists the launch data it was given, while the
        // kit's own launch opens its full audio editing screen.
        Intent intent = new Intent(context, EditorStandInActivity.class);
        intent.putStringArrayListExtra(EditorStandInActivity.EXTRA_PATHS, paths);
        intent.putStringArrayListExtra(EditorStandInActivity.EXTRA_NAMES, names);
        intent.putExtra(EditorStandInActivity.EXTRA_DRAFT_ID, draftId);
        intent.putExtra(EditorStandInActivity.EXTRA_DRAFT_MODE, option.getDraftMode().name());
        intent.putExtra(EditorStandInActivity.EXTRA_EXPORT_PATH, option.getExportPath());
        intent.putIntegerArrayListExtra(EditorStandInActivity.EXTRA_MENUS, new ArrayList<>(option.getCustomMenuList()));
        intent.putIntegerArrayListExtra(EditorStandInActivity.EXTRA_SECOND_MENUS, new ArrayList<>(option.getSecondMenuList()));
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** The editor's drafts, oldest first. */
    public synchronized List<DraftInfo> getDraftList() {
        File file = draftFile();
        if (!file.isFile()) {
            return new ArrayList<>();
        }
        try {
            String json = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            List<DraftInfo> list = new Gson().fromJson(json, new TypeToken<List<DraftInfo>>() {
            }.getType());
            return list != null ? list : new ArrayList<>();
        } catch (IOException | RuntimeException e) {
            return new ArrayList<>();
        }
    }

    /** Keeps the files as a new draft named after the first one; returns it. */
    public synchronized DraftInfo saveDraft(List<String> paths, String name) {
        DraftInfo draft = new DraftInfo();
        draft.setDraftId(UUID.randomUUID().toString().replace("-", ""));
        draft.setDraftName(name);
        draft.setFilePaths(new ArrayList<>(paths));
        long size = 0;
        long duration = 0;
        for (String path : paths) {
            size += new File(path).length();
            duration = Math.max(duration, FFmpegRunner.probeDurationMs(path));
        }
        draft.setDraftSize(size);
        draft.setDraftDuration(duration);
        draft.setDraftUpdateTime(System.currentTimeMillis());
        List<DraftInfo> list = getDraftList();
        list.add(draft);
        return writeDrafts(list) ? draft : null;
    }

    public synchronized void updateProjectName(String draftId, String name, DraftCallback callback) {
        List<DraftInfo> list = getDraftList();
        DraftInfo draft = find(list, draftId);
        if (draft == null || name == null || name.trim().isEmpty()) {
            fail(callback, "no draft " + draftId);
            return;
        }
        draft.setDraftName(name);
        draft.setDraftUpdateTime(System.currentTimeMillis());
        if (!writeDrafts(list)) {
            fail(callback, "can't write drafts");
        }
    }

    /** Copies the draft under a new id; an empty name keeps the source's name. */
    public synchronized void copyProjectById(String draftId, String name, DraftCallback callback) {
        List<DraftInfo> list = getDraftList();
        DraftInfo source = find(list, draftId);
        if (source == null) {
            fail(callback, "no draft " + draftId);
            return;
        }
        DraftInfo copy = new DraftInfo();
        copy.setDraftId(UUID.randomUUID().toString().replace("-", ""));
        copy.setDraftName(name == null || name.isEmpty() ? source.getDraftName() : name);
        copy.setFilePaths(new ArrayList<>(source.getFilePaths()));
        copy.setDraftSize(source.getDraftSize());
        copy.setDraftDuration(source.getDraftDuration());
        copy.setDraftUpdateTime(System.currentTimeMillis());
        list.add(copy);
        if (!writeDrafts(list)) {
            fail(callback, "can't write drafts");
        }
    }

    public synchronized void deleteDrafts(List<String> draftIds, DraftCallback callback) {
        List<DraftInfo> list = getDraftList();
        boolean removed = list.removeIf(d -> draftIds.contains(d.getDraftId()));
        if (!removed) {
            fail(callback, "no draft " + draftIds);
            return;
        }
        if (!writeDrafts(list)) {
            fail(callback, "can't write drafts");
        }
    }

    private DraftInfo findDraft(String draftId) {
        return find(getDraftList(), draftId);
    }

    private static DraftInfo find(List<DraftInfo> list, String draftId) {
        for (DraftInfo d : list) {
            if (d.getDraftId() != null && d.getDraftId().equals(draftId)) {
                return d;
            }
        }
        return null;
    }

    private static void fail(DraftCallback callback, Object error) {
        if (callback != null) {
            callback.onFailed(error);
        }
    }

    private boolean writeDrafts(List<DraftInfo> list) {
        try {
            Files.write(draftFile().toPath(), new Gson().toJson(list).getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private static File draftFile() {
        return new File(Utils.getApp().getFilesDir(), DRAFT_FILE);
    }
}
