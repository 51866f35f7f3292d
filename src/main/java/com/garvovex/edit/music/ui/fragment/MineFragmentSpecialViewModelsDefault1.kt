/*
 * Returns the same wrapped fragment each time it is invoked.
 */
package com.garvovex.edit.music.ui.fragment

import androidx.fragment.app.Fragment

class MineFragmentSpecialViewModelsDefault1(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return this.fragment
    }
}
