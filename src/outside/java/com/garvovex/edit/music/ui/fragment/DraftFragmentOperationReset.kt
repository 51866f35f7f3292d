/*
 * Collapses the fragment's expanded state by setting expandState2 to false with no item.
 */
package com.garvovex.edit.music.ui.fragment

class DraftFragmentOperationReset(private val fragment: DraftFragment) : () -> Unit {
    override fun invoke() {
        fragment.expandState2.value = Pair(false,null)
    }
}
