/*
 * Stores the style found for a template in AIVoiceManager.selectStyle; a null result is ignored,
 * so the current style stays.
 */
package com.garvovex.edit.music.ui.activity

import com.garvovex.edit.music.bean.BaseLanguageInfo
import com.garvovex.edit.music.manager.AIVoiceManager

object OnTemplateStyleCallback : (BaseLanguageInfo?) -> Unit {

    override fun invoke(it: BaseLanguageInfo?) {
        if (it == null) {
            return
        }
        AIVoiceManager.selectStyle.value = it
    }
}
