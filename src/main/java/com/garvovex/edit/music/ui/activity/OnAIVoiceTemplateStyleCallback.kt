/*
 * Stores a picked style as the selected style; unlike the language callback, it ignores a null
 * pick silently.
 */
package com.garvovex.edit.music.ui.activity

import com.garvovex.edit.music.bean.BaseLanguageInfo
import com.garvovex.edit.music.manager.AIVoiceManager

internal object OnAIVoiceTemplateStyleCallback : (BaseLanguageInfo?) -> Unit {
    override fun invoke(info: BaseLanguageInfo?) {
        info ?: return
        AIVoiceManager.selectStyle.value = info
    }
}
