/*
 * Starts AboutActivity with an explicit Intent, using the stored MainActivity as the Context, each
 * time it is invoked.
 */
package com.garvovex.edit.music.ui.activity

import android.content.Context
import android.content.Intent
import kotlin.jvm.internal.Lambda

class OpenAboutAction(
    @JvmField val activity: MainActivity
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        val context: Context = activity
        context.startActivity(Intent(context, AboutActivity::class.java))
    }
}
