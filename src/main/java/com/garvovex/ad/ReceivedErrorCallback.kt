/*
 * A shared callback that ignores the web view, URL, frame flag and description.
 */
package com.garvovex.ad

import android.webkit.WebView

object ReceivedErrorCallback : (WebView?, String?, Boolean, String?) -> Unit {
    override fun invoke(view: WebView?, url: String?, isMainFrame: Boolean, description: String?) {

    }
}
