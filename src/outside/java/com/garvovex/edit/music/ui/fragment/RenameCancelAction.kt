/*
 * Closes the rename dialog by setting editNameDialog to (false, null).
 */
package com.garvovex.edit.music.ui.fragment

import kotlin.jvm.internal.Lambda

internal class RenameCancelAction(private val fragment: DraftFragment) :
    Lambda<Unit>(arity = 0), () -> Unit {
    override fun invoke() {
        fragment.editNameDialog.value = Pair(false, null)
    }
}
