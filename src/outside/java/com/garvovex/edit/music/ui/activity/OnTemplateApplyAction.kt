/*
 * Applies a tapped template. A type 2 item only raises saveTemplate. Any other item copies its
 * volume and speed into AIVoiceManager, looks up its language and style in the manager's lists,
 * closes the template dialog and marks the item as selected.
 */
package com.garvovex.edit.music.ui.activity

import com.garvovex.edit.music.bean.AIVoiceTemplateInfo
import com.garvovex.edit.music.manager.AIVoiceManager

class OnTemplateApplyAction(private val item: AIVoiceTemplateInfo, private val activity: AIVoiceActivity) : () -> Unit {

    override fun invoke() {
        //点击保存时需要先保存
        if (item.type == 2) {
            activity.saveTemplate.value = true
            return
        }
        val manager = AIVoiceManager
        // If a value is missing, volume falls back to 90 and speed to 50.
        manager.volume.value = item.volume ?: 90f
        manager.speed.value = item.speed ?: 50f
        //语言需要重新设置
        val languageList = manager.languageInfo.value
        activity.findLanguageByShowType(languageList, item.language, OnTemplateLanguageCallback(activity))
        val styleList = manager.styleInfo.value
        activity.findLanguageByShowType(styleList, item.style, OnTemplateStyleCallback)
        activity.templateDialog.value = false
        activity.selectTemplate.value = item
    }
}
