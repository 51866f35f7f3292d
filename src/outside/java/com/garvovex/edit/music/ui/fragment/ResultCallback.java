/*
 * Handles a permission request result for DraftFragment by rechecking every entry in its
 * permissions list rather than reading the result object. When all are granted it opens
 * AudioSelectActivity with the extra from=MAIN. Kind 0 also drives the fragment's showHintDialog
 * and openDialog values, choosing between a dialog and a toast on denial. Any other kind only
 * shows a toast.
 */
package com.garvovex.edit.music.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;

import com.blankj.utilcode.util.Utils;
import com.garvovex.edit.music.R;
import com.garvovex.edit.music.ui.activity.AudioSelectActivity;
import com.garvovex.edit.music.utils.PermissionUtils;

import java.util.Arrays;
import java.util.Iterator;

import toast.ToastUtils;

public final class ResultCallback implements ActivityResultCallback {
    public final int kind;
    public final DraftFragment owner;

    public ResultCallback(DraftFragment draftFragment, int i) {
        this.kind = i;
        this.owner = draftFragment;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        DraftFragment draftFragment = this.owner;
        switch (this.kind) {
            case 0:
                // The list is turned into an array for the varargs check. obj is never read, so
                // the decision rests on the current grant state.
                String[] strArr = (String[]) draftFragment.permissions.toArray(new String[0]);
                if (PermissionUtils.hasAllPermissions(Arrays.copyOf(strArr, strArr.length))) {
                    // Hides the hint dialog before leaving for the selection screen.
                    draftFragment.showHintDialog.setValue(false);
                    Context requireContext = draftFragment.requireContext();
                    Intent intent = new Intent(requireContext, (Class<?>) AudioSelectActivity.class);
                    intent.putExtra("from", "MAIN");
                    requireContext.startActivity(intent);
                    return;
                }
                // z ends up true if any denied permission now returns false for rationale. That
                // usually means the user chose not to be asked again.
                Iterator iterator = draftFragment.permissions.iterator();
                // The loop visits every permission with no early exit, and granted ones fail the
                // first test. For example, two denied permissions, one that still allows a
                // rationale and one that does not, give true.
                boolean z = false;
                while (true) {
                    if (!iterator.hasNext()) {
                        break;
                    }
                    String permission = (String) iterator.next();
                    if (!PermissionUtils.hasAllPermissions(new String[]{permission})
                            && !draftFragment.shouldShowRequestPermissionRationale(permission)) {
                        z = true;
                    }
                }
                if (z) {
                    // Leaves showHintDialog untouched and signals the fragment through openDialog.
                    draftFragment.openDialog.setValue(true);
                    return;
                } else {
                    // Every denied permission can still be asked for again, so the hint closes and
                    // a toast reports what is missing.
                    draftFragment.showHintDialog.setValue(false);
                    Toast.makeText(Utils.getApp(), R.string.mandatory_car_permission_missing, 0).show();
                    return;
                }
            default:
                String[] strArr2 = (String[]) draftFragment.permissions.toArray(new String[0]);
                if (PermissionUtils.hasAllPermissions(Arrays.copyOf(strArr2, strArr2.length))) {
                    Context requireContext2 = draftFragment.requireContext();
                    Intent intent2 = new Intent(requireContext2, (Class<?>) AudioSelectActivity.class);
                    intent2.putExtra("from", "MAIN");
                    requireContext2.startActivity(intent2);
                    return;
                }
                // Kinds other than 0 change no fragment state on denial.
                ToastUtils.show(R.string.mandatory_car_permission_missing, 0);
                return;
        }
    }
}
