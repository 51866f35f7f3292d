/*
 * Handles activity results for the local file screen in three modes set at construction. Modes 0
 * and 1 re-check the screen's permission list and, when every permission is granted, open the
 * selected tool on the selected music. Mode 0 also hides the permission tip and, on denial, offers
 * either the settings dialog or a toast. Any other mode checks storage access instead and opens
 * the tool through the storage path. If either selection is null, a grant leads to nothing more.
 */
package com.garvovex.edit.music.ui.activity;

import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;

import toast.ToastUtils;

import com.blankj.utilcode.util.Utils;
import com.garvovex.edit.music.bean.MusicInfo;
import com.garvovex.edit.music.bean.MusicTools;
import com.garvovex.edit.music.utils.PermissionUtils;

import java.util.Arrays;
import java.util.Iterator;

/** Activity result callback for the file manager screen. */
public final class LocalFileManagerResultCallback implements ActivityResultCallback {

  // 通过switch区分不同的逻辑
  public final int mode;
  public final LocalFileManagerActivity activity;

  public LocalFileManagerResultCallback(LocalFileManagerActivity activity, int mode) {
    this.mode = mode;
    this.activity = activity;
  }

  @Override
  public void onActivityResult(Object it) {
    String[] permissionsArray;
    switch (mode) {
      case 0:
      {
        int defaultMode = LocalFileManagerActivity.stability;
        kotlin.io.b.u(activity, "this$0");
        // hasPermissions takes an array, so the list is copied into one, and the check passes only
        // when all of them are granted.
        permissionsArray = activity.permissions.toArray(new String[0]);
        if (PermissionUtils.hasPermissions(
            Arrays.copyOf(permissionsArray, permissionsArray.length))) {
          // 当前权限申请请求通过
          activity.showPermissionTip.setValue(false);
          MusicInfo info = activity.selectedMusic;
          if (info != null) {
            MusicTools tools = activity.selectedTool;
            if (tools != null) {
              activity.openTool(info, tools);
            }
          }
        } else {
          // This is set when any denied permission returns false from
          // shouldShowRequestPermissionRationale. The settings dialog is then offered instead of a
          // toast.
          boolean hasRationale = false;
          // The loop does not stop at the first match; it checks every permission, and one match
          // is enough to set the flag.
          Iterator iterator = activity.permissions.iterator();
          while (iterator.hasNext()) {
            String permission = (String) iterator.next();
            if (!PermissionUtils.hasPermissions(new String[] {permission})
                && !activity.shouldShowRequestPermissionRationale(permission)) {
              hasRationale = true;
            }
          }
          if (hasRationale) {
            activity.showPermissionSettingDialog.setValue(true);
          } else {
            // The tip is hidden only on this plain-denial path; on the dialog path it keeps its
            // value.
            activity.showPermissionTip.setValue(false);
            // 权限拒绝
            Toast.makeText(Utils.getApp(), 2132083901, 0).show();
          }
        }
      }
      break;
      case 1:
      {
        int defaultMode = LocalFileManagerActivity.stability;
        kotlin.io.b.u(activity, "this$0");
        permissionsArray = activity.permissions.toArray(new String[0]);
        if (PermissionUtils.hasPermissions(
            Arrays.copyOf(permissionsArray, permissionsArray.length))) {
          MusicInfo info = activity.selectedMusic;
          if (info != null) {
            MusicTools tools = activity.selectedTool;
            if (tools != null) {
              activity.openTool(info, tools);
            }
          }
        } else {
          // Mode 1 only shows a toast on denial, with no rationale check and no change to the tip.
          ToastUtils.showTextRes(2132083901, 0);
        }
        break;
      }
      default:
        int defaultMode = LocalFileManagerActivity.stability;
        kotlin.io.b.u(activity, "this$0");
        // This mode relies on storage access alone rather than on the permissions list, and opens
        // the tool through openToolWithStorage.
        if (PermissionUtils.hasStorageAccess()) {
          MusicInfo info = activity.selectedMusic;
          if (info != null) {
            MusicTools tools = activity.selectedTool;
            if (tools != null) {
              activity.openToolWithStorage(info, tools);
            }
          }
        } else {
          ToastUtils.showTextRes(2132083901, 0);
        }
        break;
    }
  }
}
