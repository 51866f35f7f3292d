/*
 * A shared callback that ignores the web view, URL and favicon bitmap.
 */
package com.garvovex.ad

import android.graphics.Bitmap
import android.webkit.WebView

object PageStartedCallback :
    (WebView?, String?, Bitmap?) -> Unit {
    override fun invoke(view: WebView?, url: String?, favicon: Bitmap?) {

    }
}
