/*
 * Holds app configuration returned as a bean, such as update status, version, download, share and
 * tutorial URLs and an update log, and lets it cross Android component boundaries as a Parcelable.
 * writeToParcel writes a leading int and then each field in a fixed order, and
 * Creator.createFromParcel reads them back in exactly that order. Adding, removing or reordering a
 * field on one side without the other misaligns every later read.
 */
package com.garvovex.edit.music.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.compose.runtime.internal.StabilityInferred;

import java.util.List;

@StabilityInferred(parameters = 0)
public final class AppConfigResponseBean implements Parcelable {

    public static final int $stable = 8;

    private String apkFileUrl;

    /**
     * A boxed Long, so a missing id stays null rather than 0; check before unboxing.
     */
    private Long id;

    private boolean isForce;

    private boolean isUpdate;

    private boolean loadCsj;

    private String newVersion;

    private String shareUrl;

    private String tutorialUrl;

    /**
     * Null when not set; do not assume an empty list.
     */
    private List<String> updateLog;

    public final String getApkFileUrl() {
        return this.apkFileUrl;
    }

    public final Long getId() {
        return this.id;
    }

    public final boolean getLoadCsj() {
        return this.loadCsj;
    }

    public final String getNewVersion() {
        return this.newVersion;
    }

    public final String getShareUrl() {
        return this.shareUrl;
    }

    public final String getTutorialUrl() {
        return this.tutorialUrl;
    }

    public final List<String> getUpdateLog() {
        return this.updateLog;
    }

    public final boolean isForce() {
        return this.isForce;
    }

    public final boolean isUpdate() {
        return this.isUpdate;
    }

    public final void setApkFileUrl(String apkFileUrl) {
        this.apkFileUrl = apkFileUrl;
    }

    public final void setForce(boolean isForce) {
        this.isForce = isForce;
    }

    public final void setId(Long id) {
        this.id = id;
    }

    public final void setLoadCsj(boolean loadCsj) {
        this.loadCsj = loadCsj;
    }

    public final void setNewVersion(String newVersion) {
        this.newVersion = newVersion;
    }

    public final void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public final void setTutorialUrl(String tutorialUrl) {
        this.tutorialUrl = tutorialUrl;
    }

    public final void setUpdate(boolean isUpdate) {
        this.isUpdate = isUpdate;
    }

    public final void setUpdateLog(List<String> updateLog) {
        this.updateLog = updateLog;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors or other special objects.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int i) {
        // The leading 1 carries no field data. createFromParcel reads and discards it, so both
        // sides must keep it or both drop it.
        out.writeInt(1);
        out.writeString(this.apkFileUrl);
        // writeValue writes a type tag before the value, so a null id survives the round trip as
        // null instead of becoming 0.
        out.writeValue(this.id);
        // Booleans go out as 1 or 0. The reader treats any nonzero int as true, so 1 becomes true
        // and 0 becomes false.
        out.writeInt(this.isForce ? 1 : 0);
        out.writeInt(this.isUpdate ? 1 : 0);
        out.writeInt(this.loadCsj ? 1 : 0);
        out.writeString(this.newVersion);
        out.writeString(this.shareUrl);
        out.writeString(this.tutorialUrl);
        // A null list is encoded distinctly, and createStringArrayList returns null for it, which
        // keeps the unset case separate from an empty list.
        out.writeStringList(this.updateLog);
    }

    /**
     * Android looks up this exact static field name by reflection to rebuild instances.
     */
    public static final Parcelable.Creator<AppConfigResponseBean> CREATOR = new com.garvovex.edit.music.bean.AppConfigResponseBean.Creator();

    public static final class Creator implements Parcelable.Creator<AppConfigResponseBean> {
        @Override
        public final AppConfigResponseBean createFromParcel(android.os.Parcel parcel) {
            // Consumes the int written by writeToParcel so later reads stay aligned.
            parcel.readInt();
            AppConfigResponseBean bean = new AppConfigResponseBean();
            bean.apkFileUrl = parcel.readString();
            bean.id = (Long) parcel.readValue(Long.class.getClassLoader());
            bean.isForce = parcel.readInt() != 0;
            bean.isUpdate = parcel.readInt() != 0;
            bean.loadCsj = parcel.readInt() != 0;
            bean.newVersion = parcel.readString();
            bean.shareUrl = parcel.readString();
            bean.tutorialUrl = parcel.readString();
            // The result is a new ArrayList, never the list instance that was written.
            bean.updateLog = parcel.createStringArrayList();
            return bean;
        }

        @Override
        public final AppConfigResponseBean[] newArray(int i) {
            // Every slot starts as null, and the caller fills them.
            return new AppConfigResponseBean[i];
        }
    }
}
