package com.garvovex.edit.music.utils

import com.huawei.hms.audioeditor.sdk.bean.SeparationBean

import java.io.File

internal class StartSeparationTaskOnResult(
    private val result: (SeparationBean) -> Unit,
    private val bean: SeparationBean,
) : Function2<Boolean, File, Unit> {
    /**
     * Both arguments are ignored; result always gets the bean captured at construction.
     */
    override fun invoke(
        p1: Boolean,
        @Suppress("UNUSED_PARAMETER") p2: File,
    ) {
        result(bean)
    }
}
