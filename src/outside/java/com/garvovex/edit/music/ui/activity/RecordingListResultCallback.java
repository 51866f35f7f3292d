/*
 * Handles the three result paths that can lead from the recording list into the editor, chosen by
 * type. Type 0 reads a multiple-permission request, 1 a return after a permission check elsewhere,
 * and any other value a return after asking for all-files access. Each path goes on only when both
 * the activity's item and its tools are set. The first two paths go through tryStartEdit, and the
 * last calls startToEdit. Denials end in the settings dialog or a toast.
 */
package com.garvovex.edit.music.ui.activity;

import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.blankj.utilcode.util.Utils;
import com.garvovex.edit.music.bean.MusicInfo;
import com.garvovex.edit.music.bean.MusicTools;
import com.garvovex.edit.music.utils.PermissionUtils;

import common.ToastUtils;

import java.util.Iterator;
import java.util.Map;

import kotlin.io.b;

public final class RecordingListResultCallback implements ActivityResultCallback {
    /**
     * Fixed by the constructor. Every value above 1 takes the all-files branch.
     */
    public final int type;
    public final RecordingListActivity activity;

    public RecordingListResultCallback(RecordingListActivity recordingListActivity, int type) {
        this.type = type;
        this.activity = recordingListActivity;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object result) {
        int type = this.type;
        RecordingListActivity recordingListActivity = this.activity;
        switch (type) {
            case 0: {
                Map<String, Boolean> map = (Map) result;
                int stableDefault = RecordingListActivity.STABLE_DEFAULT;
                b.u(recordingListActivity, "this$0");
                // The map is not read. Grant state is checked again for the whole permission list
                // through PermissionUtils.
                if (PermissionUtils.hasPermissions((String[]) recordingListActivity.permissions.toArray(new String[0]))) {
                    // The permission prompt is closed here and in the plain-denial branch, but not
                    // when the settings dialog opens.
                    recordingListActivity.requestPermissionDialog.setValue(Boolean.FALSE);
                    MusicInfo musicInfo = recordingListActivity.item;
                    // With no pending item or tools, a granted result does nothing more.
                    if (musicInfo != null) {
                        MusicTools musicTools = recordingListActivity.tools;
                        if (musicTools != null) {
                            recordingListActivity.tryStartEdit(musicInfo, musicTools);
                            return;
                        }
                        return;
                    }
                    return;
                }
                // If any denied permission can no longer show a rationale, the whole request counts as
                // denied for good. That opens the settings dialog instead of showing the toast.
                Iterator it = recordingListActivity.permissions.iterator();
                boolean deniedForever = false;
                while (it.hasNext()) {
                    String permission = (String) it.next();
                    if (!PermissionUtils.hasPermissions(new String[]{permission}) && !recordingListActivity.shouldShowRequestPermissionRationale(permission)) {
                        // The loop keeps going after a hit, but the flag never resets, so one such
                        // permission is enough.
                        deniedForever = true;
                    }
                }
                if (deniedForever) {
                    recordingListActivity.openFunctionSettingDialog.setValue(Boolean.TRUE);
                    return;
                }
                // Plain denial, with a rationale still available: close the prompt and show a
                // short toast.
                recordingListActivity.requestPermissionDialog.setValue(Boolean.FALSE);
                Toast.makeText(Utils.getApp(), 2132083901, 0).show();
                return;
            }
            case 1: {
                ActivityResult activityResult = (ActivityResult) result;
                int stableDefault = RecordingListActivity.STABLE_DEFAULT;
                b.u(recordingListActivity, "this$0");
                // Same permission list as case 0, but the prompt is left as it is, and a denial
                // gets only the toast, never the settings dialog.
                if (PermissionUtils.hasPermissions((String[]) recordingListActivity.permissions.toArray(new String[0]))) {
                    MusicInfo musicInfo = recordingListActivity.item;
                    if (musicInfo != null) {
                        MusicTools musicTools = recordingListActivity.tools;
                        if (musicTools != null) {
                            recordingListActivity.tryStartEdit(musicInfo, musicTools);
                            return;
                        }
                        return;
                    }
                    return;
                } else {
                    ToastUtils.showToast(2132083901, 0);
                    return;
                }
            }
            default: {
                ActivityResult activityResult = (ActivityResult) result;
                int stableDefault = RecordingListActivity.STABLE_DEFAULT;
                b.u(recordingListActivity, "this$0");
                // Only all-files access is checked here, not the listed permissions. Success calls
                // startToEdit instead of tryStartEdit.
                if (PermissionUtils.isAllFilesAccess()) {
                    MusicInfo musicInfo = recordingListActivity.item;
                    if (musicInfo != null) {
                        MusicTools musicTools = recordingListActivity.tools;
                        if (musicTools != null) {
                            recordingListActivity.startToEdit(musicInfo, musicTools);
                            return;
                        }
                        return;
                    }
                    return;
                }
                ToastUtils.showToast(2132083901, 0);
                return;
            }
        }
    }
}
