/*
 * A click handler that accepts a nullable view and does nothing.
 */
package com.easy.exoplayer.widget

import android.view.View

val SingleClickAction =
    { _: View? -> }
