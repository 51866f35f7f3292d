/*
 * Handles two kinds of permission result for the music player, picking the branch by the type
 * given at construction. Type 0 receives a Map result. If every permission in
 * MusicListComposables.getPerm() is now granted, it hides the permission tip. Otherwise it either
 * asks for the settings dialog or hides the tip and shows a toast. Any other type receives an
 * ActivityResult: on a full grant it sets permissionGranted to true, and otherwise it shows a
 * toast. Outcomes reach the activity only through setValue on its state holders.
 */
package com.garvovex.edit.music.ui.activity;

import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.blankj.utilcode.util.Utils;
import com.garvovex.edit.music.utils.PermissionUtils;
import com.garvovex.edit.music.widget.MusicListComposables;

import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;

import util.ToastUtils;

public final class MusicPlayPermissionCallback implements ActivityResultCallback {
    public final int type;
    public final MusicPlayActivity activity;

    public MusicPlayPermissionCallback(MusicPlayActivity musicPlayActivity, int i) {
        this.type = i;
        this.activity = musicPlayActivity;
    }

    @Override
    public final void onActivityResult(Object obj) {
        MusicPlayActivity musicPlayActivity = this.activity;
        switch (this.type) {
            case 0: {
                Map result = (Map) obj;
                int i = MusicPlayActivity.REQUEST_CODE;
                String[] perms = (String[]) MusicListComposables.getPerm().toArray(new String[0]);
                // The decision comes from checking the grant state of every listed permission
                // again, not from reading the result map.
                if (PermissionUtils.isGranted((String[]) Arrays.copyOf(perms, perms.length))) {
                    musicPlayActivity.showPermissionTip.setValue(Boolean.FALSE);
                    return;
                }
                Iterator<String> it = MusicListComposables.getPerm().iterator();
                // Set when a permission was denied without a rationale being offered (denied permanently)
                boolean permanentlyDenied = false;
                // There is no early exit, so a single denied permission without a rationale is
                // enough to set the flag.
                while (it.hasNext()) {
                    String perm = it.next();
                    if (!PermissionUtils.isGranted(new String[]{perm})
                            && !musicPlayActivity.shouldShowRequestPermissionRationale(perm)) {
                        permanentlyDenied = true;
                    }
                }
                if (permanentlyDenied) {
                    musicPlayActivity.showSettingsDialog.setValue(Boolean.TRUE);
                    return;
                }
                // Reached only when every denied permission can still show a rationale, so the
                // user is told by toast rather than sent to settings.
                musicPlayActivity.showPermissionTip.setValue(Boolean.FALSE);
                Toast.makeText(Utils.getApp(), 2132083900, 0).show();
                return;
            }
            default: {
                ActivityResult activityResult = (ActivityResult) obj;
                int i = MusicPlayActivity.REQUEST_CODE;
                String[] perms = (String[]) MusicListComposables.getPerm().toArray(new String[0]);
                // The ActivityResult contents are not read; only the current grant state of the
                // whole permission list decides the branch.
                if (PermissionUtils.isGranted((String[]) Arrays.copyOf(perms, perms.length))) {
                    musicPlayActivity.permissionGranted.setValue(Boolean.TRUE);
                    return;
                } else {
                    ToastUtils.show(2132083900, 0);
                    return;
                }
            }
        }
    }
}
