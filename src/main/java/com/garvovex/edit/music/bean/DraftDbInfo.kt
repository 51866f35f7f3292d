/*
 * Holds a draft's id, duration, name, size and update time, with an optional composed beat and an
 * optional DraftInfo.
 */
package com.garvovex.edit.music.bean

import com.huawei.hms.audioeditor.ui.api.DraftInfo

class DraftDbInfo {
    var type: Int = 0

    /**
     * 草稿id
     */
    var draftId: String? = null

    /**
     * 草稿时长
     */
    var draftDuration: Long = 0

    var draftUpdateTime: Long = 0
    var draftName: String = ""
    var beat: ComposeBeatInfo? = null
    var draftSize: Long = 0
    var editMusic: DraftInfo? = null
}
