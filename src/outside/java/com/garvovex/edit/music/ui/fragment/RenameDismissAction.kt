/*
 * Hides the rename dialog on dismiss exactly as the cancel action does.
 */
package com.garvovex.edit.music.ui.fragment

import kotlin.jvm.internal.Lambda

internal class RenameDismissAction(private val fragment: DraftFragment) :
    Lambda<Unit>(arity = 0), () -> Unit {
    override fun invoke() {
        fragment.editNameDialog.value = Pair(false, null)
    }
}
