/*
 * Parcelable bean for app configuration: version and forced-update flags, an update log, an ad
 * toggle, and several URLs.
 */
package com.garvovex.edit.music.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
class AppConfigResponseBean : Parcelable {
    var id: Long? = null
    var newVersion: String? = null
    var apkFileUrl: String? = null
    var isUpdate: Boolean = false
    var isForce: Boolean = false
    /**
     * Null when absent, which is distinct from an empty log.
     */
    var updateLog: List<String>? = null
    var loadCsj: Boolean = false
    var tutorialUrl: String? = null
    var shareUrl: String? = null
    var openXhsNoteUrl: String? = null
}
