/*
 * Serves as one callback object for several screens, with kind choosing which activity the stored
 * BaseActivity is cast to. Item clicks either open a track for playback in AudioSelectActivity or,
 * in ComposeMusicActivity, toggle a beat on the editor timeline and save the item list as a draft
 * row. Activity results either refresh LocalFileManagerActivity's file list or convert a picked
 * track to PCM with FFmpeg for WhineActivity. Waveform load progress goes to CutMusicTimeActivity,
 * and bottom menu selections switch NewMainActivity's pager, asking for media permissions first.
 */
package com.garvovex.edit.music.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.huawei.hms.audioeditor.sdk.HAETimeLine;
import com.huawei.hms.audioeditor.sdk.asset.HAEAsset;
import com.huawei.hms.audioeditor.sdk.asset.HAEAudioAsset;
import com.huawei.hms.audioeditor.sdk.lane.HAEAudioLane;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.garvovex.edit.music.R;
import com.garvovex.edit.music.base.AppDataBase;
import com.garvovex.edit.music.base.BaseActivity;
import com.garvovex.edit.music.base.BaseRoomDao;
import com.garvovex.edit.music.bean.ComposeBeatInfo;
import com.garvovex.edit.music.bean.ComposeMusicInfo;
import com.garvovex.edit.music.bean.MusicInfo;
import com.garvovex.edit.music.databinding.ActivityNewMainBinding;
import com.garvovex.edit.music.manager.CommonPermissionManager;
import com.garvovex.edit.music.manager.RecordController;
import com.garvovex.edit.music.utils.AudioUtils2;
import com.garvovex.edit.music.utils.FFmpegCallback;
import com.garvovex.edit.music.utils.FFmpegCommandRunner;
import com.garvovex.edit.music.utils.SoundEffectPlayer;
import com.garvovex.edit.music.widget.wavelibrary.utils.ProgressListener;

import java.io.File;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public final class ActivityCallbackDispatcher implements ProgressListener, m0.d, ActivityResultCallback, u1.h_2 {
    /**
     * Selects the branch in a and onActivityResult, while isValidDuration and b ignore it. A kind
     * that does not match the stored activity's class makes the cast throw ClassCastException.
     */
    public final int kind;
    public final BaseActivity activity;

    public ActivityCallbackDispatcher(BaseActivity baseActivity, int kind) {
        this.kind = kind;
        this.activity = baseActivity;
    }

    @Override // m0.d
    public final void a(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        HAETimeLine timeLine;
        String note;
        switch (this.kind) {
            case 1: {
                AudioSelectActivity audioSelectActivity = (AudioSelectActivity) this.activity;
                int i3 = AudioSelectActivity.$stable;
                MusicInfo musicInfo = (MusicInfo) baseQuickAdapter.getItem(position);
                // A null item does nothing.
                if (musicInfo != null) {
                    Intent intent = new Intent();
                    intent.putExtra("data", musicInfo);
                    intent.putExtra("isShowSave", false);
                    intent.setClass(audioSelectActivity, MusicPlayActivity.class);
                    audioSelectActivity.startActivity(intent);
                }
                return;
            }
            default: {
                ComposeMusicActivity composeMusicActivity = (ComposeMusicActivity) this.activity;
                int i3 = ComposeMusicActivity.$stable;
                ComposeMusicInfo composeMusicInfo = (ComposeMusicInfo) baseQuickAdapter.getItem(position);
                // The new state is the inverse of the current one, so a null item counts as
                // unselected and yields true.
                boolean selected = !(composeMusicInfo != null ? composeMusicInfo.isSelect() : false);
                if (composeMusicInfo != null) {
                    composeMusicInfo.setSelect(selected);
                }
                baseQuickAdapter.notifyItemChanged(position);
                // A missing note becomes an empty string before it is played.
                if (composeMusicInfo == null || (note = composeMusicInfo.getNote()) == null) {
                    note = "";
                }
                timeLine = composeMusicActivity.getMEditor().getTimeLine();
                HAEAudioAsset asset = null;
                if (selected) {
                    SoundEffectPlayer.playSound(note);
                    String path = new File(composeMusicActivity.getCacheDir(), composeMusicInfo != null ? composeMusicInfo.getFileName() : null).getPath();
                    // The start offset is getSeconds() times 500, so a value of 4 gives 2000. Path
                    // and start time are stored on the item so the saved draft list carries them.
                    long seconds = (composeMusicInfo != null ? composeMusicInfo.getSeconds() : 0) * 500L;
                    if (composeMusicInfo != null) {
                        composeMusicInfo.setFilePth(path);
                    }
                    if (composeMusicInfo != null) {
                        composeMusicInfo.setStartTime(Long.valueOf(seconds));
                    }
                    if (composeMusicInfo != null) {
                        // Each selection appends a fresh audio lane holding just this asset, and
                        // the returned asset is kept on the item so that deselection can find it.
                        composeMusicInfo.setAsset(timeLine.appendAudioLane().appendAudioAsset(path, seconds));
                    }
                } else {
                    if (composeMusicInfo != null) {
                        composeMusicInfo.setFilePth(null);
                    }
                    if (composeMusicInfo != null) {
                        composeMusicInfo.setStartTime(null);
                    }
                    if (composeMusicInfo != null) {
                        asset = composeMusicInfo.getAsset();
                    }
                    // Every lane is scanned because the item records only its asset, not its lane.
                    // A null stored asset is compared as hash 0, and at most one asset per lane is
                    // removed.
                    Iterator it = timeLine.getAllAudioLane().iterator();
                    while (it.hasNext()) {
                        HAEAudioLane hAEAudioLane = (HAEAudioLane) it.next();
                        // Find the lane's asset matching the deselected one by hash code
                        int indexByObj = -1;
                        List<HAEAsset> assets = hAEAudioLane != null ? hAEAudioLane.getAssets() : null;
                        if (assets != null) {
                            int index = 0;
                            for (HAEAsset laneAsset : assets) {
                                if (laneAsset.hashCode() == (asset != null ? asset.hashCode() : 0)) {
                                    indexByObj = index;
                                    break;
                                }
                                index++;
                            }
                        }
                        // Removal is by index, so a lane with no match is left untouched.
                        if (-1 != indexByObj && hAEAudioLane != null) {
                            hAEAudioLane.removeAsset(indexByObj);
                        }
                    }
                }
                AppDataBase appDataBase = AppDataBase.Companion.getInstance();
                BaseRoomDao composeBeatDao = appDataBase.getComposeBeatDao();
                // A screen without a draft id shares the draft row keyed "0".
                String draftId = composeMusicActivity.draftId;
                if (draftId == null) {
                    draftId = "0";
                }
                // Four outcomes follow from whether a row exists and from getItemsSelect: no row
                // and true does nothing, no row and false inserts, a row and true deletes it, and
                // a row and false updates it.
                ComposeBeatInfo composeBeatInfo = (ComposeBeatInfo) composeBeatDao.find("draftId", draftId);
                List<ComposeMusicInfo> items = composeMusicActivity.mAdapter.getItems();
                boolean itemsSelect = composeMusicActivity.getItemsSelect();
                if (composeBeatInfo == null) {
                    if (itemsSelect) {
                        return;
                    }
                    // The constructor fills placeholder values, and the fields used here are then
                    // set one by one before the insert.
                    ComposeBeatInfo composeBeatInfo2 = new ComposeBeatInfo(0L, 0L, null, null, null, 0L, 63, null);
                    composeBeatInfo2.setCreateTime(System.currentTimeMillis());
                    composeBeatInfo2.setUpdateTime(System.currentTimeMillis());
                    composeBeatInfo2.setDraftId(draftId);
                    String string = composeMusicActivity.getString(R.string.default_compose_draft);
                    DateFormat dateFormat = TimeUtils.getSafeDateFormat("yyyy-MM-dd-HH-mm-ss");
                    Date date = new Date(System.currentTimeMillis());
                    // The name is the localized default draft title followed by the current time,
                    // formatted as year-month-day-hour-minute-second.
                    composeBeatInfo2.setFileName(string + dateFormat.format(date));
                    composeBeatInfo2.setList(items);
                    composeBeatInfo2.setDraftDuration(composeMusicActivity.getMEditor().getTimeLine().getDuration());
                    AppDataBase appDataBase2 = AppDataBase.Companion.getInstance();
                    appDataBase2.getComposeBeatDao().insert(composeBeatInfo2);
                    return;
                }
                if (itemsSelect) {
                    AppDataBase appDataBase3 = AppDataBase.Companion.getInstance();
                    appDataBase3.getComposeBeatDao().delete(composeBeatInfo);
                    return;
                }
                composeBeatInfo.setList(items);
                composeBeatInfo.setUpdateTime(System.currentTimeMillis());
                // Duration is read again from the timeline, so it reflects the lane just added or
                // the asset just removed.
                composeBeatInfo.setDraftDuration(composeMusicActivity.getMEditor().getTimeLine().getDuration());
                AppDataBase appDataBase4 = AppDataBase.Companion.getInstance();
                appDataBase4.getComposeBeatDao().update(composeBeatInfo);
                return;
            }
        }
    }

    @Override // com.garvovex.edit.music.widget.wavelibrary.utils.ProgressListener
    public final boolean isValidDuration(double fraction) {
        // Forwards load progress to CutMusicTimeActivity's helper and returns its answer
        // unchanged, whatever kind is.
        return CutMusicTimeActivity$loadSoundFile$1.updateLoadingProgress((CutMusicTimeActivity) this.activity, fraction);
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object result) {
        MusicInfo musicInfo;
        switch (this.kind) {
            case 3: {
                LocalFileManagerActivity localFileManagerActivity = (LocalFileManagerActivity) this.activity;
                ActivityResult activityResult2 = (ActivityResult) result;
                int i3 = LocalFileManagerActivity.DEFAULT_STATE;
                // The banner refresh runs for any result, but the media list is reloaded and
                // broadcast only when all-files access is now granted.
                localFileManagerActivity.refreshStorageBanner();
                if (AudioUtils2.hasAllFilesAccess()) {
                    // Posting 0 on REFRESH_MEDIA_LIST lets other LiveEventBus observers of that
                    // key reload as well.
                    LiveEventBus.get("REFRESH_MEDIA_LIST", Object.class).post(0);
                    localFileManagerActivity.searchFiles();
                    return;
                }
                return;
            }
            default: {
                WhineActivity whineActivity = (WhineActivity) this.activity;
                ActivityResult activityResult = (ActivityResult) result;
                int i2 = WhineActivity.INITIAL_VALUE;
                // -1 is Activity.RESULT_OK, so a cancelled pick returns without stopping the
                // recording.
                if (activityResult.getResultCode() != -1) {
                    return;
                }
                Intent data = activityResult.getData();
                if (data != null) {
                    // The picked track arrives as the parcelable extra itemData.
                    musicInfo = (MusicInfo) data.getParcelableExtra("itemData");
                } else {
                    musicInfo = null;
                }
                // Recording stops for any successful result, even one that carries no track.
                RecordController.INSTANCE.stopRecording();
                if (musicInfo != null) {
                    WhineActivity$startAudioLunch$1$1 successAction = new WhineActivity$startAudioLunch$1$1(musicInfo);
                    WhineActivity$startAudioLunch$1$2 progressAction = WhineActivity$startAudioLunch$1$2.INSTANCE;
                    WhineActivity$startAudioLunch$1$3 errorAction = new WhineActivity$startAudioLunch$1$3(whineActivity);
                    // The progress indicator is turned on before the conversion starts.
                    whineActivity.showProgress.setValue(Boolean.TRUE);
                    String[] args = new String[7];
                    args[0] = "-i";
                    String cachePath = whineActivity.getCacheDir().getPath();
                    String separator = File.separator;
                    // Output goes to cacheDir/voice/ and is named after the current time in whole
                    // seconds, so 12345678 ms yields 12345.pcm.
                    String outputPath = cachePath + separator + "voice" + separator + System.currentTimeMillis() / 1000 + ".pcm";
                    args[1] = musicInfo.getPath();
                    args[2] = "-f";
                    args[3] = "s16le";
                    args[4] = "-acodec";
                    args[5] = "pcm_s16le";
                    // The four handlers wrap the success, progress and error actions built above.
                    // The success wrapper also receives the output path, and the third and fourth
                    // handlers receive the activity.
                    FFmpegCallback callback = new FFmpegCallback(new WhineActivity$transformToPcm$1(successAction, outputPath, whineActivity),
                            new WhineActivity$transformToPcm$2(progressAction),
                            new WhineActivity$transformToPcm$3(whineActivity),
                            new WhineActivity$transformToPcm$4(errorAction, whineActivity));
                    Handler handler = FFmpegCommandRunner.handler;
                    // The last argument completes the command -i input -f s16le -acodec pcm_s16le
                    // output, which writes raw signed 16-bit little-endian PCM.
                    args[6] = outputPath;
                    FFmpegCommandRunner.execute((String[]) kotlin.collections.h0_2.R0(args).toArray(new String[0]), null, callback);
                }
                return;
            }
        }
    }

    @Override // u1.h_2
    public final boolean b(MenuItem menuItem) {
        // Uses NewMainActivity regardless of kind.
        NewMainActivity newMainActivity = (NewMainActivity) this.activity;
        int i2 = NewMainActivity.$stable;
        int itemId = menuItem.getItemId();
        // Home, mine, media and personal center map to pages 0 to 3, and page switches are not
        // animated.
        if (itemId == R.id.home) {
            ((ActivityNewMainBinding) newMainActivity.getBinding()).viewPager.setCurrentItem(0, false);
        } else if (itemId == R.id.mine) {
            ((ActivityNewMainBinding) newMainActivity.getBinding()).viewPager.setCurrentItem(1, false);
        } else if (itemId == R.id.media) {
            ArrayList arrayList = newMainActivity.mediaPermissions;
            // Every media permission must already be held before the media tab opens.
            if (!AudioUtils2.hasPermissions((String[]) Arrays.copyOf(newMainActivity.mediaPermissions.toArray(new String[0]), arrayList.size()))) {
                String string = newMainActivity.getString(R.string.setting);
                String string2 = newMainActivity.getString(R.string.go_to_setting_title);
                // When permissions are missing, the request flow starts with the settings texts
                // and false is returned, leaving the page unchanged.
                CommonPermissionManager.start(newMainActivity.permissionLauncher, newMainActivity.mediaPermissions, string, string2, new NewMainActivity$requestMediaTabPermission$1(newMainActivity));
                return false;
            }
            ((ActivityNewMainBinding) newMainActivity.getBinding()).viewPager.setCurrentItem(2, false);
        } else if (itemId == R.id.personal_center) {
            ((ActivityNewMainBinding) newMainActivity.getBinding()).viewPager.setCurrentItem(3, false);
        }
        // An unmatched item id also returns true, but it does not move the pager.
        return true;
    }
}
