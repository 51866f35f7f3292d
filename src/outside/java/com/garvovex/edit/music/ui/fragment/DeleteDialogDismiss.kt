/*
 * A zero-argument callback that, when invoked, sets the fragment's deleteDialog value to a pair of
 * false and this draft.
 */
package com.garvovex.edit.music.ui.fragment

import com.garvovex.edit.music.bean.DraftDbInfo
import kotlin.Pair
import kotlin.jvm.internal.Lambda

internal class DeleteDialogDismiss(private val fragment: DraftFragment, private val info: DraftDbInfo) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        fragment.deleteDialog.value = Pair(false,info)
    }
}
