package floatbuilder

/**
 * EasyFloat's builder of a floating window: layout, tag, location, callbacks, show pattern.
 */
typealias FloatWindowBuilder = com.lzf.easyfloat.EasyFloat.Builder
