package com.garvovex.edit.music.ui.activity

import com.garvovex.edit.music.bean.AIVoiceTemplateInfo

class ShowDeleteSelectAction(private val activity: AIVoiceActivity, private val second: AIVoiceTemplateInfo?) : () -> Unit {

    override fun invoke() {
        // Closes the delete dialog but keeps the item in the pair; nothing is deleted.
        activity.deleteState.value = Pair(false, second)
    }
}
