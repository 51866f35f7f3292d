/*
 * Saves the current voice settings as a new template named by the entered text. It then closes
 * both dialogs and shows a success toast.
 */
package com.garvovex.edit.music.ui.activity

import com.blankj.utilcode.util.ToastUtils
import com.garvovex.edit.music.R
import com.garvovex.edit.music.base.AppDataBase
import com.garvovex.edit.music.bean.AIVoiceTemplateInfo
import com.garvovex.edit.music.manager.AIVoiceManager

internal class SaveTemplateConfirmCallback(private val activity: AIVoiceActivity) : (String) -> Unit {
    override fun invoke(it: String) {
        // The current time in milliseconds fills the first field. Language and style store only
        // their showType, which is null when nothing is selected. Type 1 makes the template
        // deletable later.
        AppDataBase.getInstance().getAIVoiceTemplateDao().insert(
            AIVoiceTemplateInfo(
                System.currentTimeMillis(),
                AIVoiceManager.selectLanguage.value?.showType,
                AIVoiceManager.selectStyle.value?.showType,
                AIVoiceManager.volume.value,
                AIVoiceManager.speed.value,
                it,
                1
            )
        )
        activity.saveTemplate.value = false
        activity.templateDialog.value = false
        ToastUtils.showShort(R.string.save_success)
    }
}
