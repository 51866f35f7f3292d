/*
 * Routes audio-editing actions to their screens: the HMS audio editor, a playback screen, or one
 * of several single-tool activities. openAudioEditor builds an AudioEditorLaunchOption that always
 * saves drafts and exports into the app's music directory. Both launchEditor overloads and the
 * MAIN tool lead into openAudioEditor. openToolActivity switches on the tool's type string and
 * usually calls covertMusicInfo on the MusicInfo first. For most tools it pauses the shared
 * MusicPlayerManager through stopPlaybackIfActive, then starts the chosen activity with the info
 * as the "data" extra.
 */
package com.garvovex.edit.music.manager;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.blankj.utilcode.util.Utils;
import com.huawei.hms.audioeditor.ui.api.AudioEditorLaunchOption;
import com.huawei.hms.audioeditor.ui.api.AudioInfo;
import com.huawei.hms.audioeditor.ui.api.HAEUIManager;
import com.garvovex.edit.music.R;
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
import com.garvovex.edit.music.utils.AdDeviceState;
import com.garvovex.edit.music.utils.PathConfig;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public final class MusicEditLauncher {
    public static final MusicEditLauncher INSTANCE = new MusicEditLauncher();

    /**
     * Launches the audio editor UI. Bit 2 of defaultMask swaps in an empty list for selectUrl and
     * bit 4 swaps in "" for draftId, so a masked argument may be passed as null. An unmasked
     * selectUrl or draftId must be non-null, because isEmpty() and length() are called on them.
     * For example, launchEditor(ctx, list) passes mask 4, so its null draftId becomes "" and no
     * draft id is set.
     */
    public static void openAudioEditor(MusicEditLauncher musicEditLauncher, Context context, ArrayList selectUrl, String draftId, int defaultMask) {
        // Set bits in defaultMask replace the matching arguments with their defaults
        if ((defaultMask & 2) != 0) {
            selectUrl = new ArrayList();
        }
        if ((defaultMask & 4) != 0) {
            draftId = "";
        }
        // Exports go to the directory PathConfig reports, and the draft mode is fixed to
        // SAVE_DRAFT whatever the caller passes.
        File musicDirPath = PathConfig.INSTANCE.getMusicDirPath();
        AudioEditorLaunchOption.Builder builder = new AudioEditorLaunchOption.Builder()
                .setDraftMode(AudioEditorLaunchOption.DraftMode.SAVE_DRAFT)
                .setExportPath(musicDirPath.getPath());
        // An empty list leaves the builder's file paths unset instead of passing an empty list.
        if (!selectUrl.isEmpty()) {
            builder.setFilePaths(selectUrl);
        }
        // An empty draftId means no draft to reopen; only a non-empty id is handed to the builder.
        if (draftId.length() > 0) {
            builder.setDraftId(draftId);
        }
        // The custom top-level menu ids are applied on every launch, unconditionally.
        ArrayList menuList = new ArrayList();
        menuList.add(100);
        menuList.add(101);
        menuList.add(102);
        menuList.add(104);
        // These second-level menu ids take effect only if the access check below passes; otherwise
        // setSecondMenuList is never called.
        ArrayList secondMenuList = new ArrayList();
        secondMenuList.add(Integer.valueOf(200));
        secondMenuList.add(Integer.valueOf(201));
        secondMenuList.add(Integer.valueOf(202));
        secondMenuList.add(Integer.valueOf(203));
        secondMenuList.add(Integer.valueOf(204));
        secondMenuList.add(Integer.valueOf(205));
        secondMenuList.add(Integer.valueOf(206));
        secondMenuList.add(Integer.valueOf(208));
        secondMenuList.add(Integer.valueOf(209));
        secondMenuList.add(210);
        secondMenuList.add(211);
        secondMenuList.add(212);
        builder.setCustomMenuList(menuList);
        AdDeviceState adDeviceState = AdDeviceState.INSTANCE;
        if (adDeviceState.hasFullAccess() || adDeviceState.hasAdAccess()) {
            builder.setSecondMenuList(secondMenuList);
        }
        try {
            // Launch failures reported through the callback are only logged with their code and
            // message. An IOException instead shows a short toast, built from the application
            // context that Utils.getApp() returns rather than from the caller's context.
            HAEUIManager.getInstance().launchEditorActivity(context, builder.build(),
                    (errCode, errMsg) -> Log.e("MusicEditLauncher", "launch failed " + errCode + " " + errMsg));
        } catch (IOException e) {
            Toast.makeText(Utils.getApp(), R.string.openAudioError, Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    /**
     * Opens the editor with the given files and no draft. Mask 4 turns the absent draftId into an
     * empty string, so selectUrl must still be non-null.
     */
    public static void launchEditor(Context context, ArrayList selectUrl) {
        openAudioEditor(INSTANCE, context, selectUrl, null, 4);
    }

    /**
     * Mask 0 uses both arguments as given, so neither selectUrl nor draftId may be null.
     */
    public static void launchEditor(Context context, ArrayList selectUrl, String draftId) {
        openAudioEditor(INSTANCE, context, selectUrl, draftId, 0);
    }

    /**
     * Shows one file in MusicPlayActivity. The MusicInfo is filled by covertMusicInfo from the
     * path and sent as "data", with isShowSave set to true.
     */
    public static void openMusicPlay(BaseAppCompatActivity context, String path) {
        MusicInfo musicInfo = new MusicInfo();
        musicInfo.covertMusicInfo(path);
        Intent intent = new Intent();
        intent.putExtra("data", musicInfo);
        intent.putExtra("isShowSave", true);
        intent.setClass(context, MusicPlayActivity.class);
        context.startActivity(intent);
    }

    /**
     * Pauses the shared MusicPlayerManager, rather than stopping it, and only while it is playing,
     * so calling it when idle has no effect.
     */
    public static void stopPlaybackIfActive() {
        MusicPlayerManager musicPlayerManager = MusicPlayerManager.INSTANCE;
        if (musicPlayerManager.isPlaying()) {
            musicPlayerManager.pause();
        }
    }

    /**
     * Dispatches on musicTools.getType(). A null or unrecognised type does nothing. For the tools
     * that check the path, a null MusicInfo path also does nothing. kgmOrNcm is forwarded only in
     * the CHANGE_MUSIC case.
     */
    public static void openToolActivity(Context context, MusicInfo musicInfo, MusicTools musicTools, boolean kgmOrNcm) {
        String type = musicTools.getType();
        if (type != null) {
            switch (type) {
                case "MAIN": {
                    ArrayList audioList = new ArrayList();
                    // The editor takes AudioInfo entries, so the single file is wrapped with its
                    // filename as the audio name and opened with mask 4, meaning no draft.
                    AudioInfo audioInfo = new AudioInfo(musicInfo.getPath());
                    audioInfo.setAudioName(musicInfo.getFilename());
                    audioList.add(audioInfo);
                    openAudioEditor(INSTANCE, context, audioList, null, 4);
                    return;
                }
                case "EXTRACT_VOICE_MUSIC": {
                    String path = musicInfo.getPath();
                    if (path != null) {
                        // covertMusicInfo is called with the info's own path before the info is
                        // put into the intent; every path-checking case below repeats this step.
                        musicInfo.covertMusicInfo(path);
                        stopPlaybackIfActive();
                        Intent intent = new Intent(context, MusicSeparationActivity.class);
                        intent.putExtra("data", musicInfo);
                        context.startActivity(intent);
                        return;
                    }
                    return;
                }
                case "NOISE_REDUCTION_MUSIC": {
                    String path = musicInfo.getPath();
                    if (path != null) {
                        musicInfo.covertMusicInfo(path);
                        stopPlaybackIfActive();
                        Intent intent = new Intent(context, MusicNoiseReductionActivity.class);
                        intent.putExtra("data", musicInfo);
                        context.startActivity(intent);
                        return;
                    }
                    return;
                }
                case "CHANGE_MUSIC": {
                    // This case does not check the path and does not call covertMusicInfo; the
                    // MusicInfo goes out as received, together with the kgmOrNcm flag.
                    stopPlaybackIfActive();
                    Intent intent = new Intent(context, ChangeMusicActivity.class);
                    intent.putExtra("data", musicInfo);
                    intent.putExtra("kgmOrNcm", kgmOrNcm);
                    context.startActivity(intent);
                    return;
                }
                case "SPEED_AND_PITCH": {
                    String path = musicInfo.getPath();
                    if (path != null) {
                        musicInfo.covertMusicInfo(path);
                        stopPlaybackIfActive();
                        Intent intent = new Intent(context, SpeedAndPitchActivity.class);
                        intent.putExtra("data", musicInfo);
                        context.startActivity(intent);
                        return;
                    }
                    return;
                }
                case "DURATION_CAPTURE": {
                    String path = musicInfo.getPath();
                    if (path != null) {
                        musicInfo.covertMusicInfo(path);
                        // Duration capture opens without calling stopPlaybackIfActive, unlike most
                        // other tools here.
                        Intent intent = new Intent(context, CutMusicTimeActivity.class);
                        intent.putExtra("data", musicInfo);
                        context.startActivity(intent);
                        return;
                    }
                    return;
                }
                case "SPACE_RENDER": {
                    String path = musicInfo.getPath();
                    if (path != null) {
                        musicInfo.covertMusicInfo(path);
                        Intent intent = new Intent(context, SpaceRenderActivity.class);
                        // SpaceRenderActivity receives only the path string under "path", not the
                        // MusicInfo, and playback is not paused first.
                        intent.putExtra("path", musicInfo.getPath());
                        context.startActivity(intent);
                        return;
                    }
                    return;
                }
                case "UPEND": {
                    String path = musicInfo.getPath();
                    if (path != null) {
                        musicInfo.covertMusicInfo(path);
                        stopPlaybackIfActive();
                        Intent intent = new Intent(context, UpendActivity.class);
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
                        stopPlaybackIfActive();
                        Intent intent = new Intent(context, FadeInFadeOutActivity.class);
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
                        stopPlaybackIfActive();
                        Intent intent = new Intent(context, ChangeVolumeActivity.class);
                        intent.putExtra("data", musicInfo);
                        context.startActivity(intent);
                        return;
                    }
                    return;
                }
                default:
                    return;
            }
        }
    }
}
