/*
 * Confirms a deletion. It removes the template from the activity's dbDataList, deletes it through
 * AppDataBase's aiVoiceTemplateDao when it is not null, then hides the dialog and keeps the item
 * in the pair.
 */
package com.garvovex.edit.music.ui.activity

import com.garvovex.edit.music.base.AppDataBase
import com.garvovex.edit.music.bean.AIVoiceTemplateInfo

class ShowDeleteConfirmAction(private val activity: AIVoiceActivity, private val second: AIVoiceTemplateInfo?) : () -> Unit {

    override fun invoke() {
        activity.dbDataList.remove(second)
        val aiVoiceTemplateDao = AppDataBase.getInstance().aiVoiceTemplateDao
        if (second != null) {
            aiVoiceTemplateDao.delete(second)
        }
        activity.deleteDialog.value = Pair(false, second)
    }
}
