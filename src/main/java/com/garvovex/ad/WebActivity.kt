/*
 * Shows a web page in a web view, with the URL and title taken from intent extras. A back press
 * first steps back through the web history and only closes the activity once the history is empty.
 * The on-screen back button calls finish at once and skips the history.
 */
package com.garvovex.ad

import android.os.Bundle
import androidx.activity.ComponentActivity
import com.garvovex.ad.databinding.ActivityGdtWebBinding

class WebActivity : ComponentActivity() {
    /**
     * The value is read once, on first use in onCreate. It is an empty string when the intent or
     * the "url" extra is missing.
     */
    val url: String by lazy<String> {
        intent?.getStringExtra("url") ?: ""
    }


    val title: String by lazy<String> {
        intent?.getStringExtra("title") ?: ""
    }

    lateinit var binding: ActivityGdtWebBinding
    /**
     * Calls super, which closes the activity, only after tryGoBack reports that no history is
     * left. Otherwise the press just goes back one page.
     */
    override fun onBackPressed() {
        if (tryGoBack())
            super.onBackPressed()
    }

    /**
     * Goes back in the web history if possible; otherwise destroys the web view
     * and returns true so the activity can close.
     */
    fun tryGoBack(): Boolean {
        return if (binding.mWebView.canGoBack()) {
            binding.mWebView.goBack()
            false
        } else {
            binding.mWebView.destroy()
            true
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGdtWebBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.mWebView.loadUrl(url)

        binding.titleText.text = title
        binding.mWebView.setOnQYWebViewCustomListener(QyWebViewCustomListener(this))
        binding.backButton.setOnClickListener { finish() }
    }

    override fun onDestroy() {
        binding.mWebView.destroy()
        super.onDestroy()
    }


    companion object {
        const val DEFAULT_VALUE = 0
    }
}
