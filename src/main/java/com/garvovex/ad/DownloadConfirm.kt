package com.garvovex.ad

import com.qq.e.comm.DownloadConfirmListener

/**
 * The download confirm listener that GDT ads get when AdConfig.USE_CUSTOM_DIALOG is on.
 */
object DownloadConfirm {
    val helper: DownloadConfirmListener = object : DownloadConfirmListener {}
}
