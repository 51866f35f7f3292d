/*
 * Collects a flow's values in a way chosen by mode, writing into target, which must match the mode
 * or the cast throws.
 */
package com.garvovex.edit.music.ui.activity

import com.garvovex.edit.music.bean.AppConfigResponseBean
import com.garvovex.edit.music.utils.KvStore
import com.garvovex.edit.music.utils.RandomUtils
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

class ValueCollector(private val target: Any?, private val mode: Int) :
    FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                val appConfigResponseBean = value as AppConfigResponseBean
                // loadCsj is stored under LOAD_CSJ_PRIVACY, and the bean is posted to update only
                // when isUpdate is set; postValue may be called off the main thread.
                KvStore.putValue(RandomUtils.LOAD_CSJ_PRIVACY, appConfigResponseBean.loadCsj)

                if (appConfigResponseBean.isUpdate) {
                    NewMainActivity.getSubRedditModel(target as NewMainActivity).update.postValue(appConfigResponseBean)
                }
            }

            // Mode 1 appends each value; any other mode only counts emissions.
            1 -> {
                (target as MutableCollection<Any?>).add(value)
            }

            else -> {
                (target as Ref.IntRef).element++
            }
        }
    }
}
