/*
 * One note clip inside a composed beat: note name, type, source file and timing, optionally
 * holding a loaded audio asset.
 */
package com.garvovex.edit.music.bean

import android.os.Parcelable
import androidx.room.Ignore
import com.google.gson.annotations.Expose
import com.huawei.hms.audioeditor.sdk.asset.HAEAudioAsset
import kotlinx.android.parcel.IgnoredOnParcel
import kotlinx.android.parcel.Parcelize

@Parcelize
data class ComposeMusicInfo(
    @Expose
    var isSelect: Boolean = false,//默认未选中
    @Expose
    var note: String = "DO",
    @Expose
    var type: Int = 1,
    @Expose
    var fileName: String = "",
    @Expose
    var seconds: Int = 0,
    @Expose
    var filePth: String? = null,
    @Expose
    var startTime: Long? = 0L,
    @Expose
    var duration: Long = 0L,

    ) : Parcelable {

    /**
     * Outside the constructor, so it is left out of parceling, Room, and data-class equals; a
     * parceled copy arrives with asset null.
     */
    @IgnoredOnParcel
    @Ignore
    var asset: HAEAudioAsset? = null

}
