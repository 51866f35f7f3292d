/*
 * Closes the host activity that contains this fragment when invoked.
 */
package com.garvovex.edit.music.ui.fragment

internal class DraftFragmentMainView1_1(
    private val fragment: DraftFragment,
) {
    operator fun invoke() {
        fragment.requireActivity().finish()
    }
}
