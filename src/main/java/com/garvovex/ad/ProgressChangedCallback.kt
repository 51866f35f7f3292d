/*
 * A shared callback that ignores the web view and progress value entirely.
 */
package com.garvovex.ad

import android.webkit.WebView

object ProgressChangedCallback : (WebView?, Int) -> Unit {
    override fun invoke(view: WebView?, progress: Int) {

    }
}
