/*
 * Back handler, enabled from construction, that posts 0 on the ON_BACK_PRESSED bus channel when
 * the viewPager shows the page at index 2. On any other page it sends the user to the home screen
 * instead of finishing the activity.
 */
package com.garvovex.edit.music.ui.activity

import android.content.Intent
import androidx.activity.OnBackPressedCallback
import com.jeremyliao.liveeventbus.LiveEventBus

internal class NewMainActivityBackCallback(private val activity: NewMainActivity) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        if (activity.binding.viewPager.currentItem == 2) {
            LiveEventBus.get("ON_BACK_PRESSED", Any::class.java).post(0)
        } else {
            val intent = Intent(Intent.ACTION_MAIN)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            intent.addCategory(Intent.CATEGORY_HOME)
            activity.startActivity(intent)
        }
    }
}
