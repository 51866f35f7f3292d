/*
 * Opens the filing page in WebActivity, passing the configured URL and a localized title as the
 * "url" and "title" extras.
 */
package com.garvovex.edit.music.ui.fragment

import android.content.Intent
import com.garvovex.edit.music.R
import com.garvovex.edit.music.ui.activity.WebActivity
import com.garvovex.edit.music.utils.AppConfig

internal class BottomContentBeianAction(private val fragment: MineFragment) :
    Function0<Unit> {
    override fun invoke() {
        // requireContext throws if the fragment is not attached, so invoke must only run while it
        // is.
        val context = fragment.requireContext()
        val beianUrl = AppConfig.BEIAN_URL
        val title = fragment.getString(R.string.app_beian)

        val intent = Intent(context, WebActivity::class.java)
        intent.putExtra("url", beianUrl)
        intent.putExtra("title", title)
        context.startActivity(intent)
    }
}
