/*
 * Per-app-key tracking state that pairs a Context with its AppInfo and fills blank fields from the
 * installed package. EventTracker.initialize stores instances in the static instances map.
 * getAppInfo reloads package data when the held AppInfo is the EMPTY instance.
 */
package tracking;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.google.common.collect.q9;
import com.huawei.hms.audioeditor.ui.editor.export.h_2;

import java.util.HashMap;

import trackcommon.TrackLog;
import trackutil.AppInfoUtils;

public final class TrackContext {
   public static final HashMap instances = new HashMap();
   public AppInfo appInfo;
   public final Context context;

   /**
    * Fills only the empty package, version or app-name fields, and writes them into the passed
    * AppInfo object itself.
    */
   public TrackContext(Context context, AppInfo info) {
      this.context = context;
      if (TextUtils.isEmpty(info.packageName)) {
         info.packageName = AppInfoUtils.getPackageName(context);
      }

      if (TextUtils.isEmpty(info.versionName)) {
         info.versionName = AppInfoUtils.getVersionName(context);
      }

      if (TextUtils.isEmpty(info.appName)) {
         info.appName = AppInfoUtils.getAppName(context);
      }

      this.appInfo = info;
   }

   public static AppInfo readAppInfo(Context context) {
      PackageManager packageManager = context.getPackageManager();

      PackageInfo packageInfo;
      try {
         packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
      } catch (PackageManager.NameNotFoundException e) {
         TrackLog.logWarning("OTrackContext", new h_2(7));
         packageInfo = null;
      }

      // A missing package yields the shared EMPTY instance, so getAppInfo tries to read the
      // package again on its next call.
      if (packageInfo == null) {
         return AppInfo.EMPTY;
      } else {
         // Only package name, version name and label are taken from the package; code and flag are
         // not set here.
         q9 builder = new q9();
         builder.c = packageInfo.packageName;
         builder.d = packageInfo.versionName;
         builder.e = packageInfo.applicationInfo.loadLabel(packageManager).toString();
         return new AppInfo(builder);
      }
   }

   public final AppInfo getAppInfo() {
      // AppInfo does not override equals, so this is an identity check: only the EMPTY object
      // itself triggers a re-read, not a separately built blank AppInfo.
      if (AppInfo.EMPTY.equals(this.appInfo)) {
         this.appInfo = readAppInfo(this.context);
      }

      return this.appInfo;
   }
}
