/*
 * A shared callback that ignores the web view and URL and does nothing.
 */
package com.garvovex.ad

import android.webkit.WebView

object PageFinishedCallback : (WebView?, String?) -> Unit {
    override fun invoke(view: WebView?, url: String?) {

    }
}
