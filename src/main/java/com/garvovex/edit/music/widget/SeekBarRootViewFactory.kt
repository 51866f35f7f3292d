/*
 * Returns the same view given at construction for every Context and ignores the context.
 */
package com.garvovex.edit.music.widget

import android.content.Context
import android.view.View

class SeekBarRootViewFactory(private val rootView: View) : (Context) -> View {
    override fun invoke(it: Context): View {
        return  rootView
    }
}
