/*
 * A shared callback that returns false for every web view and URL.
 */
package com.garvovex.ad

import android.webkit.WebView

object ShouldOverrideUrlCallback : (WebView?, String?) -> Boolean {
    override fun invoke(view: WebView?, url: String?): Boolean {
        return false
    }
}
