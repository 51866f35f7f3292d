/*
 * One class serves as both an activity-result callback and a bottom-navigation listener for
 * NewMainActivity, and the type given to the constructor picks which permission result it handles.
 * After a result, it checks the permissions again and then closes a dialog, opens a settings or
 * hint dialog, shows a toast, or selects the navigation item that leads to page 2. Selecting that
 * item calls onNavigationItemSelected, which checks access again before switching pages. If access
 * is missing, it opens the matching permission dialog and leaves the bottom bar on its current
 * item.
 */
package com.garvovex.edit.music.ui.activity;

import android.os.Build;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;
import androidx.compose.runtime.MutableState;

import com.blankj.utilcode.util.Utils;
import com.google.android.material.navigation.NavigationBarView;
import com.garvovex.edit.music.databinding.ActivityNewMainBinding;
import com.garvovex.edit.music.utils.PermissionUtils;
import com.garvovex.edit.music.widget.PermissionList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

import toast.ToastUtils;

public final class NewMainActivityListener implements ActivityResultCallback, NavigationBarView.OnItemSelectedListener {
    /**
     * Picks the branch in onActivityResult: 0 for the general permission list, 1 and 2 for the
     * storagePerms list, and any other value for the storage-manager check.
     */
    public final int type;
    public final NewMainActivity activity;

    public NewMainActivityListener(NewMainActivity newMainActivity, int i) {
        this.type=i;
        this.activity=newMainActivity;
    }

    @Override
    public final void onActivityResult(Object obj) {
        // The result object is not read; every branch queries the current permission state
        // instead.
        NewMainActivity activity = this.activity;
        switch (this.type) {
            case 0: {
                int stable = NewMainActivity.$stable;
                String[] perms = PermissionList.getPerm().toArray(new String[0]);
                // If every listed permission is granted, only the permission check dialog is
                // closed.
                if (PermissionUtils.hasPermissions(Arrays.copyOf(perms, perms.length))) {
                    activity.checkPermissionDialog.setValue(Boolean.FALSE);
                } else {
                    Iterator<String> iterator = PermissionList.getPerm().iterator();
                    // Unlike type 1, this loop does not stop early. One denied permission without
                    // a rationale is enough to show the settings dialog; a granted one is skipped.
                    boolean permanentlyDenied = false;
                    while (iterator.hasNext()) {
                        String perm = iterator.next();
                        if (!PermissionUtils.hasPermissions(new String[]{perm})
                                && !activity.shouldShowRequestPermissionRationale(perm)) {
                            permanentlyDenied = true;
                        }
                    }
                    // If no denied permission is marked permanent, the user can still be asked
                    // again, so the dialog closes with a toast instead of sending them to
                    // settings.
                    if (permanentlyDenied) {
                        activity.openSettingDialog.setValue(Boolean.TRUE);
                    } else {
                        activity.checkPermissionDialog.setValue(Boolean.FALSE);
                        Toast.makeText(Utils.getApp(), 2132083901, 0).show();
                    }
                }
                return;
            }
            case 1: {
                int stable = NewMainActivity.$stable;
                        String[] perms = (String[]) activity.storagePerms.toArray(new String[0]);
                boolean granted = PermissionUtils.hasPermissions(Arrays.copyOf(perms, perms.length));
                MutableState state = activity.openDialog;
                // When granted, closing openDialog and selecting the item makes the navigation
                // listener show page 2.
                if (granted) {
                    state.setValue(Boolean.FALSE);
                    ((ActivityNewMainBinding) activity.getBinding()).bottomNavigation.setSelectedItemId(2131428325);
                } else {
                    ArrayList list = activity.storagePerms;
                    // a permission without rationale has been denied permanently
                    boolean permanentlyDenied = false;
                    // Unlike type 0, this loop does not skip granted permissions, and it stops at
                    // the first one that has no rationale.
                    for (Object perm : list) {
                        if (!activity.shouldShowRequestPermissionRationale((String) perm)) {
                            permanentlyDenied = true;
                            break;
                        }
                    }
                    if (permanentlyDenied) {
                        activity.showHintDialog.setValue(Boolean.TRUE);
                    } else {
                        state.setValue(Boolean.FALSE);
                        Toast.makeText(Utils.getApp(), 2132083898, 0).show();
                    }
                }
                return;
            }
            // This case changes no dialog state; it only selects the item or shows a toast.
            case 2: {
                int stable = NewMainActivity.$stable;
                        String[] perms = (String[]) activity.storagePerms.toArray(new String[0]);
                if (PermissionUtils.hasPermissions(Arrays.copyOf(perms, perms.length))) {
                    ((ActivityNewMainBinding) activity.getBinding()).bottomNavigation.setSelectedItemId(2131428325);
                } else {
                    ToastUtils.show(2132083898, Toast.LENGTH_SHORT);
                }
                return;
            }
            // Any type other than 0, 1 or 2 checks all-files storage-manager access instead of the
            // storagePerms list.
            default: {
                int stable = NewMainActivity.$stable;
                if (PermissionUtils.hasStorageManagerAccess()) {
                    ((ActivityNewMainBinding) activity.getBinding()).bottomNavigation.setSelectedItemId(2131428325);
                } else {
                    ToastUtils.show(2132083898, Toast.LENGTH_SHORT);
                }
                return;
            }
        }
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem menuItem) {
        int stable = NewMainActivity.$stable;
        NewMainActivity activity = this.activity;
        // Each item id maps to a pager page from 0 to 3, and setCurrentItem(..., false) jumps
        // there without smooth scrolling.
        int itemId = menuItem.getItemId();
        boolean selected = true;
        if (itemId == 2131427968) {
            ((ActivityNewMainBinding) activity.getBinding()).viewPager.setCurrentItem(0, false);
        } else if (itemId == 2131428699) {
            ((ActivityNewMainBinding) activity.getBinding()).viewPager.setCurrentItem(1, false);
        } else if (itemId == 2131428325) {
            // On API 30 and above, page 2 needs storage-manager access; on older versions it needs
            // the runtime storagePerms list.
            if (Build.VERSION.SDK_INT >= 30) {
                if (PermissionUtils.hasStorageManagerAccess()) {
                    ((ActivityNewMainBinding) activity.getBinding()).viewPager.setCurrentItem(2, false);
                    return selected;
                }
                activity.open30PermissionDialog.setValue(Boolean.TRUE);
            } else {
                String[] perms = (String[]) activity.storagePerms.toArray(new String[0]);
                if (PermissionUtils.hasPermissions(Arrays.copyOf(perms, perms.length))) {
                    ((ActivityNewMainBinding) activity.getBinding()).viewPager.setCurrentItem(2, false);
                    return selected;
                }
                activity.openDialog.setValue(Boolean.TRUE);
            }
            // Returning false keeps the bottom bar on the previous item while the permission
            // dialog is shown.
            selected = false;
        } else if (itemId == 2131428590) {
            ((ActivityNewMainBinding) activity.getBinding()).viewPager.setCurrentItem(3, false);
        }
        // Unrecognised ids still return true, so the item is shown as selected without any page
        // change.
        return selected;
    }
}
