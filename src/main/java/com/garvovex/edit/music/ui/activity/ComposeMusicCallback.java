/*
 * Toggles a note cell in the compose grid and keeps the editor timeline and the saved draft in
 * step with it. It also handles permission results for the same screen. On a click the item's
 * select flag flips. Selecting plays the note's sound and appends the cached note file to a new
 * audio lane at a start time taken from the item. Deselecting clears the item's fields and removes
 * its stored asset from whichever lane holds it. Either way, the whole adapter list is then
 * written to the draft table under the activity's draft id.
 */
package com.garvovex.edit.music.ui.activity;

import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.huawei.hms.audioeditor.sdk.HAETimeLine;
import com.huawei.hms.audioeditor.sdk.asset.HAEAsset;
import com.huawei.hms.audioeditor.sdk.asset.HAEAudioAsset;
import com.huawei.hms.audioeditor.sdk.lane.HAEAudioLane;
import com.garvovex.edit.music.base.AppDataBase;
import com.garvovex.edit.music.bean.ComposeBeatInfo;
import com.garvovex.edit.music.bean.ComposeMusicInfo;
import com.garvovex.edit.music.utils.AudioUtils;
import com.garvovex.edit.music.utils.SoundEffectPlayer;

import toast.ToastUtils;

import java.io.File;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

/**
 * One instance serves as the grid's item click listener or as an activity result callback. Only
 * onActivityResult reads type; onClick ignores it.
 */
public final class ComposeMusicCallback implements ActivityResultCallback, BaseQuickAdapter.OnItemClickListener<ComposeMusicInfo> {
    /**
     * Picks the branch in onActivityResult: 0 expects the map from a multiple-permission request,
     * and any other value expects an ActivityResult.
     */
    public final int type;
    public final ComposeMusicActivity activity;

    public ComposeMusicCallback(ComposeMusicActivity composeMusicActivity, int type) {
        this.type = type;
        this.activity = composeMusicActivity;
    }

    @Override
    public final void onClick(BaseQuickAdapter<ComposeMusicInfo, ?> adapter, View view, int position) {
        boolean wasSelected;
        String note;
        String fileName;
        List assets;
        ComposeMusicActivity composeMusicActivity = this.activity;
        Intrinsics.checkNotNullParameter(composeMusicActivity, "this$0");
        Intrinsics.checkNotNullParameter(view, "view");
        ComposeMusicInfo composeMusicInfo = (ComposeMusicInfo) adapter.getItem(position);
        int seconds = 0;
        if (composeMusicInfo != null) {
            wasSelected = composeMusicInfo.isSelect();
        } else {
            wasSelected = false;
        }
        // A null item counts as unselected, so this flag comes out true and the selecting branch
        // runs, but every item update below is skipped.
        boolean selected = !wasSelected;
        if (composeMusicInfo != null) {
            composeMusicInfo.setSelect(selected);
        }
        // Redraws only the clicked cell, so its look follows the flag just set.
        adapter.notifyItemChanged(position);
        if (composeMusicInfo != null) {
            note = composeMusicInfo.getNote();
        } else {
            note = null;
        }
        // A missing note becomes an empty string before it reaches the sound player.
        if (note == null) {
            note = "";
        }
        HAETimeLine timeLine = composeMusicActivity.getMEditor().getTimeLine();
        HAEAudioAsset audioAsset = null;
        if (selected) {
            SoundEffectPlayer.INSTANCE.playSound(note);
            if (composeMusicInfo != null) {
                fileName = composeMusicInfo.getFileName();
            } else {
                fileName = null;
            }
            // The note file is looked up by name inside the app cache directory. The same path is
            // stored on the item, so the draft keeps it.
            String path = new File(composeMusicActivity.getCacheDir(), fileName).getPath();
            if (composeMusicInfo != null) {
                seconds = composeMusicInfo.getSeconds();
            }
            // The item's seconds value is scaled by 500 to get the start offset. For example,
            // seconds 3 gives 1500, and a null item gives 0.
            long startTime = ((long) seconds) * 500;
            if (composeMusicInfo != null) {
                composeMusicInfo.setFilePth(path);
            }
            if (composeMusicInfo != null) {
                composeMusicInfo.setStartTime(startTime);
            }
            if (composeMusicInfo != null) {
                // Each selection appends a new audio lane rather than reusing one. The returned
                // asset is kept on the item so that deselecting can find it later.
                composeMusicInfo.setAsset(timeLine.appendAudioLane().appendAudioAsset(path, startTime));
            }
        } else {
            if (composeMusicInfo != null) {
                composeMusicInfo.setFilePth((String) null);
            }
            if (composeMusicInfo != null) {
                composeMusicInfo.setStartTime((Long) null);
            }
            if (composeMusicInfo != null) {
                audioAsset = composeMusicInfo.getAsset();
            }
            // Every lane is scanned. In each lane, the first asset whose hashCode equals the saved
            // asset's hashCode is removed. A null saved asset is compared as hash 0.
            List<HAEAudioLane> allAudioLane = timeLine.getAllAudioLane();
            Intrinsics.checkNotNullExpressionValue(allAudioLane, "getAllAudioLane(...)");
            for (HAEAudioLane audioLane : allAudioLane) {
                // -1 means no match in this lane, and only a non-negative index reaches
                // removeAsset.
                int assetIndex = -1;
                if (!(audioLane == null || (assets = audioLane.getAssets()) == null)) {
                    Iterator it = assets.iterator();
                    int index = 0;
                    boolean found = false;
                    while (true) {
                        if (it.hasNext()) {
                            if (((HAEAsset) it.next()).hashCode() == (audioAsset != null ? audioAsset.hashCode() : 0)) {
                                found = true;
                                break;
                            }
                            index++;
                        } else {
                            found = false;
                            break;
                        }
                    }
                    if (found) {
                        assetIndex = index;
                    }
                }
                if (-1 != assetIndex && audioLane != null) {
                    audioLane.removeAsset(assetIndex);
                }
            }
        }
        AppDataBase.Companion companion = AppDataBase.Companion;
        String draftId = composeMusicActivity.getDraftId();
        // A null draft id is looked up and stored as "0", so all screens without an id share one
        // draft row.
        Object savedDraft = companion.getInstance().getComposeBeatDao().find("draftId", draftId == null ? "0" : draftId);
        ComposeBeatInfo composeBeatInfo = (ComposeBeatInfo) savedDraft;
        List<ComposeMusicInfo> items = composeMusicActivity.getMAdapter().getItems();
        // If the activity's itemsSelect flag is true, an existing draft is deleted and no new one
        // is made. Otherwise the draft is updated or created with the current list.
        boolean itemsSelect = composeMusicActivity.getItemsSelect();
        if (savedDraft != null) {
            if (itemsSelect) {
                companion.getInstance().getComposeBeatDao().delete(composeBeatInfo);
            } else {
                composeBeatInfo.setList(items);
                composeBeatInfo.setUpdateTime(System.currentTimeMillis());
                // Duration is read after the lane change above, so the saved length includes the
                // note just added or removed.
                composeBeatInfo.setDraftDuration(composeMusicActivity.getMEditor().getTimeLine().getDuration());
                companion.getInstance().getComposeBeatDao().update(composeBeatInfo);
            }
        } else if (!itemsSelect) {
            ComposeBeatInfo newDraft = new ComposeBeatInfo();
            newDraft.setCreateTime(System.currentTimeMillis());
            newDraft.setUpdateTime(System.currentTimeMillis());
            newDraft.setDraftId(draftId == null ? "0" : draftId);
            // The new draft's file name is a string resource followed by the current time in
            // yyyy-MM-dd-HH-mm-ss form.
            newDraft.setFileName(composeMusicActivity.getString(2132083594) + TimeUtils.getSafeDateFormat("yyyy-MM-dd-HH-mm-ss").format(new Date(System.currentTimeMillis())));
            newDraft.setList(items);
            newDraft.setDraftDuration(composeMusicActivity.getMEditor().getTimeLine().getDuration());
            companion.getInstance().getComposeBeatDao().insert(newDraft);
        }
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object result) {
        int type = this.type;
        ComposeMusicActivity composeMusicActivity = this.activity;
        switch (type) {
            case 0: {
                Map<String, Boolean> map = (Map) result;
                Intrinsics.checkNotNullParameter(composeMusicActivity, "this$0");
                // The map result is not read. Grant state is checked again through AudioUtils for
                // the full permission list.
                if (AudioUtils.INSTANCE.hasPermissions((String[]) composeMusicActivity.getPermissions().toArray(new String[0]))) {
                    composeMusicActivity.getMusicManager().getShowHintDialog().setValue(Boolean.FALSE);
                    composeMusicActivity.getShowEditDialog().setValue(Boolean.TRUE);
                    return;
                }
                // A permission that is still missing, with no rationale left to show, marks the
                // request as refused for good. That opens the settings dialog instead of the
                // toast.
                Iterator it = composeMusicActivity.getPermissions().iterator();
                boolean deniedForever = false;
                while (it.hasNext()) {
                    String permission = (String) it.next();
                    if (!AudioUtils.INSTANCE.hasPermissions(new String[]{permission}) && !composeMusicActivity.shouldShowRequestPermissionRationale(permission)) {
                        deniedForever = true;
                    }
                }
                if (deniedForever) {
                    composeMusicActivity.getMusicManager().getShowSettingsDialog().setValue(Boolean.TRUE);
                    return;
                }
                composeMusicActivity.getMusicManager().getShowHintDialog().setValue(Boolean.FALSE);
                Toast.makeText(Utils.getApp(), 2132083900, 0).show();
                return;
            }
            default: {
                ActivityResult activityResult = (ActivityResult) result;
                Intrinsics.checkNotNullParameter(composeMusicActivity, "this$0");
                // Unlike case 0, this branch leaves the hint dialog alone and never opens the
                // settings dialog. A denial only shows the toast.
                if (AudioUtils.INSTANCE.hasPermissions((String[]) composeMusicActivity.getPermissions().toArray(new String[0]))) {
                    composeMusicActivity.getShowEditDialog().setValue(Boolean.TRUE);
                    return;
                } else {
                    ToastUtils.show(2132083900, Toast.LENGTH_SHORT);
                    return;
                }
            }
        }
    }
}
