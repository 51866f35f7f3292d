package floatcallback

/**
 * EasyFloat's block form of a floating window's callbacks: createResult { isCreated, msg, view -> }.
 */
typealias CallbackBuilder = com.lzf.easyfloat.interfaces.FloatCallbacks.Builder
