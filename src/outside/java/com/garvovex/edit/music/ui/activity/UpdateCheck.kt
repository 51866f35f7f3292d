/*
 * Gets the update flow from the activity's SubRedditViewModel repository and collects it with a
 * NewMainActivityCollector.
 */
package com.garvovex.edit.music.ui.activity

import com.garvovex.edit.music.repository.model.SubRedditViewModel

/**
 * 检查升级
 */
internal suspend fun runUpdateCheck(
    activity: NewMainActivity
) {
    val subRedditModel: SubRedditViewModel = activity.subRedditModel
    val repository = subRedditModel.repository
    val flow = repository.updateFlow()

    // A null flow is skipped, and otherwise collecting suspends the caller until the flow
    // completes.
    flow?.collect(NewMainActivityCollector(activity, 0))
}
