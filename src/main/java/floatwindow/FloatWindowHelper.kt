package floatwindow

import com.lzf.easyfloat.EasyFloat

/**
 * Closes floating windows by tag, over EasyFloat.
 */
object FloatWindowHelper {
    fun dismiss(tag: String?) = EasyFloat.dismiss(tag)
}
