package floatcore

/**
 * EasyFloat's registry of shown floating windows: getHelper(tag)?.config?.isShow.
 */
typealias FloatWindowManager = com.lzf.easyfloat.core.FloatingWindowManager
