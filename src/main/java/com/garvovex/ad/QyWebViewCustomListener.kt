package com.garvovex.ad

import android.app.Activity
import android.graphics.Bitmap
import android.webkit.WebView

/**
 * What the ad web page does on each page event; by default it lets the web view load every link
 * itself and ignores the rest.
 */
class QyWebViewCustomListener(val activity: Activity) {
    var onPageStarted: (WebView?, String?, Bitmap?) -> Unit = PageStartedCallback
    var onPageFinished: (WebView?, String?) -> Unit = PageFinishedCallback
    var onProgressChanged: (WebView?, Int) -> Unit = ProgressChangedCallback
    var onReceivedError: (WebView?, String?, Boolean, String?) -> Unit = ReceivedErrorCallback
    var shouldOverrideUrl: (WebView?, String?) -> Boolean = ShouldOverrideUrlCallback
}
