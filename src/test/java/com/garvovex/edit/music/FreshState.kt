package com.garvovex.edit.music

import com.garvovex.edit.music.base.AppDataBase
import com.garvovex.edit.music.utils.PathConfig
import java.io.File

/**
 * Robolectric keeps static singletons and the shared music folder from one test to the next:
 * forget the database instance and empty the music folder, as on a fresh install.
 */
fun freshAppState() {
    val field = AppDataBase::class.java.getDeclaredField("appDataBase").apply { isAccessible = true }
    (field.get(null) as AppDataBase?)?.close()
    field.set(null, null)
    File(PathConfig.INSTANCE.getMUSIC_PATH()).listFiles()?.forEach { it.deleteRecursively() }
}
