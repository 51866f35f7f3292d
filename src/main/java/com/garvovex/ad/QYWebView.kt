/*
 * Wires a WebView's page and progress callbacks to one QyWebViewCustomListener, each override
 * forwarding its event to the matching lambda. setOnQYWebViewCustomListener sets a new client and
 * chrome client on each call, replacing any set before.
 */
package com.garvovex.ad

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * The ad web page's web view: it hands its page events to a QyWebViewCustomListener.
 */
class QYWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    WebView(context, attrs) {

    /**
     * The lambdas are read when each event fires, so reassigning one on the listener later takes
     * effect without calling this again.
     */
    fun setOnQYWebViewCustomListener(listener: QyWebViewCustomListener) {
        webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) =
                listener.onPageStarted(view, url, favicon)

            override fun onPageFinished(view: WebView?, url: String?) =
                listener.onPageFinished(view, url)

            // Flattens the request to its URL text and a main-frame flag, which is false when the
            // request is null.
            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) =
                listener.onReceivedError(view, request?.url?.toString(), request?.isForMainFrame == true, error?.description?.toString())

            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean =
                listener.shouldOverrideUrl(view, request?.url?.toString())
        }
        webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) =
                listener.onProgressChanged(view, newProgress)
        }
    }
}
