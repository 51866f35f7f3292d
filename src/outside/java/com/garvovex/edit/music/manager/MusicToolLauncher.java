/*
 * Turns a chosen music tool into a screen launch. dispatchTool switches on the tool's type string
 * and, for most tools, runs covertMusicInfo on the item's path, pauses any playing music and
 * starts the matching activity with the item as the "data" extra. The "MAIN" tool goes through
 * launchEditor instead, which sets up the HMS audio editor with an export folder, optional input
 * files, an optional draft id and menu lists before starting it. openPlayer opens the playback
 * screen for a bare path, and releasePlayerIfActive is the shared pause step.
 */
package com.garvovex.edit.music.manager;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.blankj.utilcode.util.Utils;
import com.huawei.hms.audioeditor.ui.api.AudioEditorLaunchOption;
import com.huawei.hms.audioeditor.ui.api.AudioInfo;
import com.huawei.hms.audioeditor.ui.api.HAEUIManager;
import com.garvovex.edit.music.base.BaseAppCompatActivity;
import com.garvovex.edit.music.bean.MusicInfo;
import com.garvovex.edit.music.bean.MusicTools;
import com.garvovex.edit.music.ui.activity.ChangeMusicActivity;
import com.garvovex.edit.music.ui.activity.ChangeVolumeActivity;
import com.garvovex.edit.music.ui.activity.CutMusicTimeActivity;
import com.garvovex.edit.music.ui.activity.FadeInFadeOutActivity;
import com.garvovex.edit.music.ui.activity.MusicNoiseReductionActivity;
import com.garvovex.edit.music.ui.activity.MusicPlayActivity;
import com.garvovex.edit.music.ui.activity.MusicSeparationActivity;
import com.garvovex.edit.music.ui.activity.SpaceRenderActivity;
import com.garvovex.edit.music.ui.activity.SpeedAndPitchActivity;
import com.garvovex.edit.music.ui.activity.UpendActivity;
import com.garvovex.edit.music.utils.AnalyticsHelper;
import com.garvovex.edit.music.utils.PathConfig;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public final class MusicToolLauncher {
    /**
     * Single shared instance; dispatchTool runs on it and passes itself to launchEditor as that
     * method's first argument.
     */
    public static final MusicToolLauncher INSTANCE = new MusicToolLauncher();

    public final void dispatchTool(Context context, MusicInfo musicInfo, MusicTools musicTools) {
        kotlin.io.b.u(context, "context");
        kotlin.io.b.u(musicInfo, "item");
        kotlin.io.b.u(musicTools, "tools");
        // A tool without a type does nothing, and returning here keeps null out of the string
        // switch below, which would otherwise throw.
        String type = musicTools.getType();
        if (type == null) {
            return;
        }
        switch (type) {
            case "EXTRACT_VOICE_MUSIC": {
                String path = musicInfo.getPath();
                // Path-based tools do nothing at all when the item's path is null, not even
                // pausing playback.
                if (path != null) {
                    musicInfo.covertMusicInfo(path);
                    releasePlayerIfActive();
                    Intent intent = new Intent(context, MusicSeparationActivity.class);
                    intent.putExtra("data", musicInfo);
                    context.startActivity(intent);
                    return;
                }
                return;
            }
            // Unlike the other screens, this one opens even when the path is null, and it is told
            // kgmOrNcm false.
            case "CHANGE_MUSIC": {
                releasePlayerIfActive();
                Intent intent = new Intent(context, ChangeMusicActivity.class);
                intent.putExtra("data", musicInfo);
                intent.putExtra("kgmOrNcm", false);
                context.startActivity(intent);
                return;
            }
            case "NOISE_REDUCTION_MUSIC": {
                String path = musicInfo.getPath();
                if (path != null) {
                    musicInfo.covertMusicInfo(path);
                    releasePlayerIfActive();
                    Intent intent = new Intent(context, MusicNoiseReductionActivity.class);
                    intent.putExtra("data", musicInfo);
                    context.startActivity(intent);
                    return;
                }
                return;
            }
            case "FADE_IN_MUSIC": {
                String path = musicInfo.getPath();
                if (path != null) {
                    musicInfo.covertMusicInfo(path);
                    releasePlayerIfActive();
                    Intent intent = new Intent(context, FadeInFadeOutActivity.class);
                    intent.putExtra("data", musicInfo);
                    context.startActivity(intent);
                    return;
                }
                return;
            }
            case "MAIN": {
                ArrayList arrayList = new ArrayList();
                // The editor gets a one-element list wrapping the item's path and file name.
                AudioInfo audioInfo = new AudioInfo(musicInfo.getPath());
                audioInfo.setAudioName(musicInfo.getFilename());
                arrayList.add(audioInfo);
                // Mask 4 (binary 100) leaves bit 2 clear, so this list is kept, and sets bit 4, so
                // the draft id becomes empty and setDraftId is skipped.
                launchEditor(this, context, arrayList, null, 4);
                return;
            }
            case "UPEND": {
                String path = musicInfo.getPath();
                if (path != null) {
                    musicInfo.covertMusicInfo(path);
                    releasePlayerIfActive();
                    Intent intent = new Intent(context, UpendActivity.class);
                    intent.putExtra("data", musicInfo);
                    context.startActivity(intent);
                    return;
                }
                return;
            }
            // This screen and the duration cutter below do not pause playback first; this one also
            // gets only the path string under "path", read after covertMusicInfo.
            case "SPACE_RENDER": {
                String path = musicInfo.getPath();
                if (path != null) {
                    musicInfo.covertMusicInfo(path);
                    Intent intent = new Intent(context, SpaceRenderActivity.class);
                    intent.putExtra("path", musicInfo.getPath());
                    context.startActivity(intent);
                    return;
                }
                return;
            }
            case "DURATION_CAPTURE": {
                String path = musicInfo.getPath();
                if (path != null) {
                    musicInfo.covertMusicInfo(path);
                    Intent intent = new Intent(context, CutMusicTimeActivity.class);
                    intent.putExtra("data", musicInfo);
                    context.startActivity(intent);
                    return;
                }
                return;
            }
            case "SPEED_AND_PITCH": {
                String path = musicInfo.getPath();
                if (path != null) {
                    musicInfo.covertMusicInfo(path);
                    releasePlayerIfActive();
                    Intent intent = new Intent(context, SpeedAndPitchActivity.class);
                    intent.putExtra("data", musicInfo);
                    context.startActivity(intent);
                    return;
                }
                return;
            }
            case "VOLUME_MUSIC": {
                String path = musicInfo.getPath();
                if (path != null) {
                    musicInfo.covertMusicInfo(path);
                    releasePlayerIfActive();
                    Intent intent = new Intent(context, ChangeVolumeActivity.class);
                    intent.putExtra("data", musicInfo);
                    context.startActivity(intent);
                    return;
                }
                return;
            }
            // Unknown types are ignored silently.
            default:
                return;
        }
    }

    /**
     * Each set bit of i swaps an argument for its default: bit 2 gives an empty file list and bit
     * 4 an empty draft id. Other bits are ignored.
     */
    public static void launchEditor(MusicToolLauncher musicToolLauncher, Context context, ArrayList arrayList, String str, int i) {
        if ((i & 2) != 0) {
            arrayList = new ArrayList();
        }
        if ((i & 4) != 0) {
            str = "";
        }
        // Dereferencing the instance makes a null launcher throw before any work is done.
        musicToolLauncher.getClass();
        kotlin.io.b.u(context, "context");
        kotlin.io.b.u(arrayList, "selectUrl");
        kotlin.io.b.u(str, "draftId");
        // The export folder is the same music directory on every launch, whatever tool or draft
        // started it.
        File musicDirPath = PathConfig.INSTANCE.getMusicDirPath();
        AudioEditorLaunchOption.Builder builder = new AudioEditorLaunchOption.Builder();
        builder.setDraftMode(AudioEditorLaunchOption.DraftMode.SAVE_DRAFT);
        builder.setExportPath(musicDirPath.getPath());
        // An empty list leaves the builder's file paths unset; in the same way, an empty draft id
        // leaves the draft id unset.
        if (!arrayList.isEmpty()) {
            builder.setFilePaths(arrayList);
        }
        if (str.length() > 0) {
            builder.setDraftId(str);
        }
        // The first id list is always installed as the custom menu. The second is built on every
        // call but applied only for the channels tested below.
        ArrayList arrayList2 = new ArrayList();
        arrayList2.add(100);
        arrayList2.add(101);
        arrayList2.add(102);
        arrayList2.add(104);
        ArrayList arrayList3 = new ArrayList();
        arrayList3.add(200);
        arrayList3.add(201);
        arrayList3.add(202);
        arrayList3.add(203);
        arrayList3.add(204);
        arrayList3.add(205);
        arrayList3.add(206);
        arrayList3.add(208);
        arrayList3.add(209);
        arrayList3.add(210);
        arrayList3.add(211);
        arrayList3.add(212);
        builder.setCustomMenuList(arrayList2);
        AnalyticsHelper analyticsHelper = AnalyticsHelper.INSTANCE;
        if (kotlin.io.b.h(analyticsHelper.getChannel(), "huawei") || analyticsHelper.isOppoChannel()) {
            builder.setSecondMenuList(arrayList3);
        }
        // Only IOException from the launch is caught: it shows a short toast and prints the trace,
        // and the method then returns normally.
        try {
            HAEUIManager.getInstance().launchEditorActivity(context, builder.build(), new androidx.compose.ui.text.input.c_2());
        } catch (IOException e) {
            Toast.makeText(Utils.getApp(), 2132084091, Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    /**
     * Opens the playback screen for a bare file path with the save option shown; current playback
     * is not paused first.
     */
    public static void openPlayer(BaseAppCompatActivity baseAppCompatActivity, String str) {
        kotlin.io.b.u(baseAppCompatActivity, "context");
        kotlin.io.b.u(str, "path");
        // Starts from a MusicInfo whose constructor arguments are all null and relies on
        // covertMusicInfo with the path to fill it.
        MusicInfo musicInfo = new MusicInfo(null, null, null, null, null, null, null, null, null, null, null, null, null, null, 16383, null);
        musicInfo.covertMusicInfo(str);
        Intent intent = new Intent();
        intent.putExtra("data", musicInfo);
        intent.putExtra("isShowSave", true);
        intent.setClass(baseAppCompatActivity, MusicPlayActivity.class);
        baseAppCompatActivity.startActivity(intent);
    }

    /**
     * Only pauses the shared MusicPlayerManager, and only when isPlaying2 reports it playing;
     * nothing is released or reset.
     */
    public static void releasePlayerIfActive() {
        MusicPlayerManager musicPlayerManager = MusicPlayerManager.INSTANCE;
        if (musicPlayerManager.isPlaying2()) {
            musicPlayerManager.pause2();
        }
    }
}
