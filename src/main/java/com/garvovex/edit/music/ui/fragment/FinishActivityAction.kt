/*
 * Finishes the activity hosting the given DraftFragment; requireActivity throws if the fragment is
 * detached.
 */
package com.garvovex.edit.music.ui.fragment

internal class FinishActivityAction(
    private val fragment: DraftFragment
) : Function0<Unit> {

    override fun invoke() {
        fragment.requireActivity().finish()
    }
}
