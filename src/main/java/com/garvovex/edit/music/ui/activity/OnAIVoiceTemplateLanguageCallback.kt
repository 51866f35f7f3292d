/*
 * Receives the language picked for a template and stores it as AIVoiceManager's selected language.
 */
package com.garvovex.edit.music.ui.activity

import com.blankj.utilcode.util.ToastUtils
import com.garvovex.edit.music.R
import com.garvovex.edit.music.bean.BaseLanguageInfo
import com.garvovex.edit.music.manager.AIVoiceManager

internal class OnAIVoiceTemplateLanguageCallback(private val activity: AIVoiceActivity) : (BaseLanguageInfo?) -> Unit {
    override fun invoke(info: BaseLanguageInfo?) {
        // A null pick shows the select-language toast and leaves the previous language in place.
        if (info == null) {
            ToastUtils.showShort(activity.getString(R.string.select_language))
            return
        }
        AIVoiceManager.selectLanguage.value = info
    }
}
