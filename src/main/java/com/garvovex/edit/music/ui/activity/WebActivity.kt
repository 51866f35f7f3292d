/*
 * Loads a page into a WebView and shows a title, both taken from the launching intent's "url" and
 * "title" extras; a click listener is wired to the close button.
 */
package com.garvovex.edit.music.ui.activity

import com.garvovex.edit.music.base.BaseAppCompatActivity
import com.garvovex.edit.music.databinding.ActivityWebBinding

class WebActivity : BaseAppCompatActivity<ActivityWebBinding>() {
    /**
     * Lazy, so the intent is read on first use inside initViews, and a missing extra falls back to
     * "".
     */
    val url: String by lazy {
        intent?.getStringExtra("url") ?: ""
    }
    val title: String by lazy {
        intent?.getStringExtra("title") ?: ""
    }

    override fun initViews() {
        this.binding.webView.loadUrl(url)
        this.binding.close.setOnClickListener(
            CutMusicTimeClickListener(
                this,
                7
            )
        )
        this.binding.title.text = title
    }

    override fun onDestroy() {
        super.onDestroy()
        // Destroys the WebView when the activity is destroyed, releasing the resources it holds.
        this.binding.webView.destroy()
    }

    override fun getBindings(): ActivityWebBinding = ActivityWebBinding.inflate(layoutInflater)
}
