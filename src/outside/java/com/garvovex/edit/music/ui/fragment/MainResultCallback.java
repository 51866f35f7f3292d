/*
 * Handles the result of a permission request made from MainFragment by re-checking the fragment's
 * permission list and calling startAudioEdit when every permission is granted. Kind 0 also clears
 * requestPermissionDialog on success or on an ordinary denial, and raises openDialog when some
 * denied permission no longer offers a rationale. Any other kind only toasts on denial.
 */
package com.garvovex.edit.music.ui.fragment;

import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;

import com.blankj.utilcode.util.Utils;
import com.garvovex.edit.music.R;
import com.garvovex.edit.music.utils.PermissionUtils;

import java.util.Arrays;
import java.util.Iterator;

import toast.ToastUtils;

/**
 * Same permission flow as ResultCallback, but it starts audio editing directly.
 */
public final class MainResultCallback implements ActivityResultCallback {
    /**
     * Picks the branch: 0 runs the full dialog flow, and any other value runs the plain
     * check-and-toast flow.
     */
    public final int kind;
    /**
     * Fragment whose permission list, dialog state holders and startAudioEdit this callback
     * drives.
     */
    public final MainFragment owner;

    public MainResultCallback(MainFragment mainFragment, int i) {
        this.kind = i;
        this.owner = mainFragment;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        MainFragment mainFragment = this.owner;
        // Kind 0 also hides requestPermissionDialog or raises openDialog. Other kinds only start
        // editing or toast.
        switch (this.kind) {
            case 0:
                // The result object is ignored. Granted state is re-read from the list, turned
                // into an array for hasAllPermissions.
                String[] strArr = (String[]) mainFragment.permissions.toArray(new String[0]);
                if (PermissionUtils.hasAllPermissions(Arrays.copyOf(strArr, strArr.length))) {
                    mainFragment.requestPermissionDialog.setValue(false);
                    mainFragment.startAudioEdit();
                    return;
                }
                // One denied permission without rationale is enough to route to openDialog instead
                // of the toast.
                Iterator iterator = mainFragment.permissions.iterator();
                boolean z = false;
                // The loop never stops early, and a later permission cannot reset z. With two
                // denied permissions where only the second lacks a rationale, z still ends true.
                while (true) {
                    if (!iterator.hasNext()) {
                        break;
                    }
                    String permission = (String) iterator.next();
                    if (!PermissionUtils.hasAllPermissions(new String[]{permission})
                            && !mainFragment.shouldShowRequestPermissionRationale(permission)) {
                        z = true;
                    }
                }
                if (z) {
                    mainFragment.openDialog.setValue(true);
                    return;
                } else {
                    mainFragment.requestPermissionDialog.setValue(false);
                    Toast.makeText(Utils.getApp(), R.string.mandatory_car_permission_missing, 0).show();
                    return;
                }
            default:
                // Unlike kind 0, this branch leaves requestPermissionDialog and openDialog
                // unchanged.
                String[] strArr2 = (String[]) mainFragment.permissions.toArray(new String[0]);
                if (PermissionUtils.hasAllPermissions(Arrays.copyOf(strArr2, strArr2.length))) {
                    mainFragment.startAudioEdit();
                    return;
                } else {
                    ToastUtils.show(R.string.mandatory_car_permission_missing, 0);
                    return;
                }
        }
    }
}
