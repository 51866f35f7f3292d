/*
 * Handles the language found for a template. A null result passes a string resource to u0_2.c and
 * keeps the current selection. Otherwise the result becomes AIVoiceManager.selectLanguage.
 */
package com.garvovex.edit.music.ui.activity

import com.blankj.utilcode.util.u0_2
import com.garvovex.edit.music.bean.BaseLanguageInfo
import com.garvovex.edit.music.manager.AIVoiceManager

class OnTemplateLanguageCallback(private val activity: AIVoiceActivity) : (BaseLanguageInfo?) -> Unit {

    override fun invoke(it: BaseLanguageInfo?) {
        if (it == null) {
            u0_2.c(activity.getString(2132083602))
            return
        }
        AIVoiceManager.selectLanguage.value = it
    }
}
