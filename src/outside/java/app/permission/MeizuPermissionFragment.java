/*
 * Requests the screen-overlay permission when its host activity is created, then schedules
 * follow-up work once that request returns. The ro.build.display.id property decides the route: a
 * match on "flyme" opens a vendor security screen and falls back to the generic OverlayPermission
 * request if that fails. Other builds use the generic request directly. Request code 199 ties both
 * routes to onActivityResult.
 */
package app.permission;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import app.runner.TaskRunner;

import app.kotlin.s_2;

import floating.FloatBuilder;

import kotlin.text.v_2;

import overlay.OverlayPermission;

import sysprop.SystemProps;

public final class MeizuPermissionFragment extends Fragment {
    public static FloatBuilder permissionCallback;

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        boolean isFlyme;
        super.onActivityCreated(savedInstanceState);
        String displayId = SystemProps.get("ro.build.display.id");
        // TextUtils.isEmpty also covers a null property value, which counts as no match.
        if (TextUtils.isEmpty(displayId)) {
            isFlyme = false;
        } else {
            s_2.D(displayId);
            if (v_2.h0(displayId, "flyme", false)) {
                isFlyme = true;
            } else {
                // When the first check fails, the same check is repeated on the lowercased id.
                String lowerCase = displayId.toLowerCase();
                s_2.F(lowerCase, "(this as java.lang.String).toLowerCase()");
                isFlyme = v_2.h0(lowerCase, "flyme", false);
            }
        }
        if (isFlyme) {
            // Flyme grants the overlay permission on its own app security page
            try {
                Intent intent = new Intent("com.meizu.safe.security.SHOW_APPSEC");
                intent.putExtra("packageName", getActivity().getPackageName());
                startActivityForResult(intent, 199);
            } catch (Exception e) {
                // If the screen cannot be started, for example because no activity handles the
                // action, the generic request is tried; a second failure is only logged.
                try {
                    Log.e("MeizuUtils", "获取悬浮窗权限, 打开AppSecActivity失败, " + Log.getStackTraceString(e));
                    OverlayPermission.request(this);
                } catch (Exception e1) {
                    Log.e("MeizuUtils", "获取悬浮窗权限失败, 通用获取方法失败, " + Log.getStackTraceString(e1));
                }
            }
        } else {
            try {
                // On other systems only the generic request is made. A failure is logged and
                // reported to the callback as a closed permission screen would be.
                OverlayPermission.request(this);
            } catch (Exception e) {
                s_2.F(Log.getStackTraceString(e), "getStackTraceString(e)");
                Log.e("MeizuUtils", "获取悬浮窗权限失败, 通用获取方法失败, " + Log.getStackTraceString(e));
                onActivityResult(199, 0, null);
            }
        }
        s_2.G("PermissionFragment：requestPermission".toString(), "msg");
    }

    @Override // android.app.Fragment
    public final void onActivityResult(final int requestCode, int resultCode, Intent data) {
        if (requestCode == 199) {
            // Any result code for 199 posts the runner on the main thread after 500 ms; other
            // request codes are ignored.
            new Handler(Looper.getMainLooper()).postDelayed(new TaskRunner(this, 9), 500L);
        }
    }
}
