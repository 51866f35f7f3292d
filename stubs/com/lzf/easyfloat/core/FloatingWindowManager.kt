// Stand-in for EasyFloat (not served): the floating windows that are shown, by tag.
package com.lzf.easyfloat.core

import android.content.Context
import com.lzf.easyfloat.data.FloatConfig

/**
 * Keeps windows by tag, null as "default"; a taken tag is refused via config.callbacks alone.
 */
object FloatingWindowManager {
    private const val DEFAULT_TAG = "default"
    private val windows = LinkedHashMap<String, FloatingWindowHelper>()

    fun create(context: Context, config: FloatConfig) {
        val tag = config.floatTag ?: DEFAULT_TAG
        if (windows.containsKey(tag)) {
            config.callbacks?.createdResult(false, "Tag $tag is already shown", null)
            return
        }
        config.floatTag = tag
        val helper = FloatingWindowHelper(context, config)
        if (helper.createWindow()) {
            windows[tag] = helper
        }
    }

    fun dismiss(tag: String?) {
        windows.remove(tag ?: DEFAULT_TAG)?.remove()
    }

    @JvmStatic
    fun getHelper(tag: String?): FloatingWindowHelper? = windows[tag ?: DEFAULT_TAG]
}
