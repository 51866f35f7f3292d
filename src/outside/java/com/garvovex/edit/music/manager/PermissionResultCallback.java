/*
 * Handles the result of an activity launched for permissions, branching on mode. Mode 0 rechecks
 * every permission in the host's list, and any other mode rechecks storage permission. When the
 * check passes, the matching RequestPermissionManager continuation runs through
 * runWithItemAndTools; otherwise permission_str is passed to u0_2.b. Only the current permission
 * state decides, never the returned ActivityResult.
 */
package com.garvovex.edit.music.manager;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.blankj.utilcode.util.u0_2;
import com.garvovex.edit.music.R;
import com.garvovex.edit.music.utils.PermissionUtils;

public final class PermissionResultCallback implements ActivityResultCallback {
    public final int mode;
    public final RequestPermissionManager host;

    public PermissionResultCallback(RequestPermissionManager requestPermissionManager, int mode) {
        this.mode = mode;
        this.host = requestPermissionManager;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        switch (this.mode) {
            case 0:
                ActivityResult result = (ActivityResult) obj;
                kotlin.io.b.u(this.host, "this$0");
                RequestPermissionManager requestPermissionManager = this.host;
                // The host's permission list is copied to a String array, and all of the
                // permissions must be held.
                if (PermissionUtils.hasPermissions((String[]) requestPermissionManager.permissions.toArray(new String[0]))) {
                    requestPermissionManager.runWithItemAndTools(new RequestPermissionManager$startAbilityIntent$1(requestPermissionManager));
                    return;
                } else {
                    u0_2.b(R.string.permission_str);
                    return;
                }
            default:
                ActivityResult storageResult = (ActivityResult) obj;
                kotlin.io.b.u(this.host, "this$0");
                if (PermissionUtils.hasStoragePermission()) {
                    this.host.runWithItemAndTools(new RequestPermissionManager$checkExternalStorage$1(this.host));
                    return;
                } else {
                    u0_2.b(R.string.permission_str);
                    return;
                }
        }
    }
}
