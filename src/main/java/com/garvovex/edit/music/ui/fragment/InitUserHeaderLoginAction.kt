/*
 * Starts LoginActivity from the fragment only when UserManager holds no access token, so tapping
 * the header while signed in does nothing.
 */
package com.garvovex.edit.music.ui.fragment

import android.content.Context
import android.content.Intent
import com.garvovex.edit.music.manager.UserManager
import com.garvovex.edit.music.ui.activity.LoginActivity

internal class InitUserHeaderLoginAction(private val fragment: MineFragment) : Function0<Unit> {
    override fun invoke() {
        // isBlank treats an empty or whitespace-only token as signed out.
        if (UserManager.accessToken.isBlank()) {
            val context: Context = fragment.requireContext()
            val intent = Intent(context, LoginActivity::class.java)
            intent.putExtra("goMainAfterLogin", false)
            intent.putStringArrayListExtra("pathList", null)
            context.startActivity(intent)
        }
    }
}
