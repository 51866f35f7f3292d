/*
 * Plain holder for an app's package name, version name, label, code and flag. EMPTY is one shared
 * blank instance with empty strings and zero numbers.
 */
package tracking;

import com.google.common.collect.q9;

public final class AppInfo {
   public static final AppInfo EMPTY = new AppInfo();
   public String appName;
   public int appCode;
   public int appFlag;
   public String packageName;
   public String versionName;

   public AppInfo() {
      this.packageName = "";
      this.versionName = "";
      this.appName = "";
   }

   /**
    * Copies the builder's values; the String casts throw ClassCastException if the builder holds
    * values of another type.
    */
   public AppInfo(q9 builder) {
      int code = builder.a;
      this.packageName = "";
      this.versionName = "";
      this.appName = "";
      this.appCode = code;
      this.packageName = (String)builder.c;
      this.versionName = (String)builder.d;
      this.appName = (String)builder.e;
      this.appFlag = builder.b;
   }
}
