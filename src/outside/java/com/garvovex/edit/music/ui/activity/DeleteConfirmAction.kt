/*
 * Removes the pending template from the activity's in-memory list and from the database, then
 * closes the confirmation.
 */
package com.garvovex.edit.music.ui.activity

import com.garvovex.edit.music.base.AppDataBase
import com.garvovex.edit.music.bean.AIVoiceTemplateInfo

internal class DeleteConfirmAction(
    private val activity: AIVoiceActivity,
    private val second: AIVoiceTemplateInfo?,
) : () -> Unit {
    override fun invoke() {
        activity.dbDataList.remove(second)
        val aiVoiceTemplateDao = AppDataBase.instance.getAIVoiceTemplateDao()
        // A null template never reaches the DAO, but the state still resets.
        second?.let { aiVoiceTemplateDao.delete(it) }
        activity.deleteState.value = false to second
    }
}
