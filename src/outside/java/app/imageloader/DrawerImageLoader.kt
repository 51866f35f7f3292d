/*
 * Holds an ImageLoader built from a w_2, the schemes http and https, and a shared instance that
 * ImageLoaderHolder fills.
 */
package app.imageloader

import com.google.common.reflect.w_2

class DrawerImageLoader(
    loader: w_2
) {
    var imageLoader: ImageLoader = loader

    val schemes: List<String> = listOf(
        "http",
        "https"
    )

    companion object {
        @JvmField
        var instance: DrawerImageLoader? = null

        @JvmField
        val factory: ImageLoaderHolder = ImageLoaderHolder()
    }
}
