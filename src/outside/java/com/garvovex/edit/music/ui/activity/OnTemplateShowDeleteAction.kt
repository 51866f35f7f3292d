/*
 * Opens the delete dialog only for templates of type 1; tapping any other type does nothing.
 */
package com.garvovex.edit.music.ui.activity

import com.garvovex.edit.music.bean.AIVoiceTemplateInfo

class OnTemplateShowDeleteAction(private val item: AIVoiceTemplateInfo, private val activity: AIVoiceActivity) : () -> Unit {

    override fun invoke() {
        //点击只能删除自己的
        if (item.type == 1) {
            activity.deleteDialog.value = Pair(true, item)
        }
    }
}
