/*
 * Creates DrawerImageLoader.instance from a new w_2 on the first getInstance call, then returns
 * that stored instance afterwards.
 */
package app.imageloader

import com.google.common.reflect.w_2

/**
 * Lazily creates the shared [DrawerImageLoader].
 */
class ImageLoaderHolder {
    fun getInstance(): DrawerImageLoader {
        if (DrawerImageLoader.instance == null) {
            DrawerImageLoader.instance = DrawerImageLoader(w_2())
        }
        return DrawerImageLoader.instance as DrawerImageLoader
    }
}
