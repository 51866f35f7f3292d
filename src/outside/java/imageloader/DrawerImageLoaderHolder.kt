/*
 * Lazily creates a DrawerImageLoader wrapping DefaultDrawerImageLoader on first access and stores
 * it in DrawerImageLoader.c for later reuse.
 */
package imageloader

import app.kotlin.DefaultDrawerImageLoader
import com.mikepenz.materialdrawer.util.DrawerImageLoader

class DrawerImageLoaderHolder  {

    val instance: DrawerImageLoader get() {
        if (DrawerImageLoader.c == null) {
            DrawerImageLoader.c = DrawerImageLoader(DefaultDrawerImageLoader())

        }
        return DrawerImageLoader.c as DrawerImageLoader
    }
}
