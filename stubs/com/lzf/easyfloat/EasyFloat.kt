// Stand-in for EasyFloat (not served): builds floating windows and dismisses them by tag.
package com.lzf.easyfloat

import android.animation.Animator
import android.content.Context
import com.lzf.easyfloat.core.FloatingWindowManager
import com.lzf.easyfloat.data.FloatConfig
import com.lzf.easyfloat.enums.ShowPattern
import com.lzf.easyfloat.interfaces.FloatCallbacks
import com.lzf.easyfloat.interfaces.OnFloatCallbacks

class EasyFloat {
    companion object {
        @JvmStatic
        fun with(activity: Context): Builder = Builder(activity)

        /**
         * EasyFloat's dismiss also takes a force flag that skips the exit animation; this stub
         * accepts only the tag.
         */
        @JvmStatic
        @JvmOverloads
        fun dismiss(tag: String? = null) = FloatingWindowManager.dismiss(tag)

        @JvmStatic
        @JvmOverloads
        fun isShow(tag: String? = null): Boolean = FloatingWindowManager.getHelper(tag)?.config?.isShow ?: false
    }

    open class Builder(private val activity: Context) {
        val config = FloatConfig()

        fun setLayout(layoutId: Int) = apply { config.layoutId = layoutId }
        fun setTag(floatTag: String?) = apply { config.floatTag = floatTag }
        fun setLocation(x: Int, y: Int) = apply { config.locationPair = Pair(x, y) }
        fun setShowPattern(showPattern: ShowPattern) = apply { config.showPattern = showPattern }
        fun setAnimator(floatAnimator: Animator?) = apply { config.floatAnimator = floatAnimator }
        fun registerCallbacks(callbacks: OnFloatCallbacks) = apply { config.callbacks = callbacks }
        fun setDragEnable(dragEnable: Boolean) = apply { config.dragEnable = dragEnable }
        @JvmOverloads
        fun setGravity(gravity: Int, offsetX: Int = 0, offsetY: Int = 0) = apply {
            config.gravity = gravity
            config.locationPair = Pair(offsetX, offsetY)
        }
        fun registerCallback(builder: FloatCallbacks.Builder.() -> Unit) = apply { config.floatCallbacks = FloatCallbacks.Builder().apply(builder) }

        fun show() = FloatingWindowManager.create(activity, config)
    }
}
