/*
 * Handles Flow values in one of three ways, chosen by kind. Kind 0 stores a config flag and posts
 * the config to the update LiveData when an update is flagged. Kind 1 appends each value to a
 * collection. Other kinds count emissions in an IntRef.
 */
package com.garvovex.edit.music.ui.activity

import com.garvovex.edit.music.bean.AppConfigResponseBean
import com.garvovex.edit.music.utils.AppConfig
import com.garvovex.edit.music.utils.PrefsStore
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

class ConfigFlowCollector(
    private val target: Any,
    private val kind: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val bean = value as AppConfigResponseBean
                PrefsStore.putValue(AppConfig.LOAD_CSJ_PRIVACY, bean.loadCsj)
                if (bean.isUpdate) {
                    NewMainActivity.getSubRedditModel(target as NewMainActivity).update.postValue(bean)
                }
            }
            1 -> {
                (target as MutableCollection<Any?>).add(value)
            }
            else -> {
                (target as Ref.IntRef).element += 1
            }
        }
    }
}
