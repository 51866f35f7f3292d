/*
 * Two-argument callback adapter that ignores both arguments and hands the SeparationBean captured
 * at construction to result.
 */
package com.garvovex.edit.music.utils

import com.huawei.hms.audioeditor.sdk.bean.SeparationBean

internal class StartSeparationTaskOnResult(
    private val result: (SeparationBean) -> Unit,
    private val bean: SeparationBean,
) : Function2<Any?, Any?, Unit> {
    override fun invoke(
        p1: Any?,
        @Suppress("UNUSED_PARAMETER") p2: Any?,
    ) {
        result(bean)
    }
}
