@file:JvmName("FileListing")

package util

import com.file.picker.filter.FileFilter
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

// The file picker's folder helpers (app.util.CommonUtils holds them too, among code of other libraries)

/**
 * The folder's entries that pass the filter: folders first, then by name. A null folder or a
 * failed listing gives an empty list.
 */
fun listFilesSorted(directory: File?, ff: FileFilter?): List<File> {
    if (directory == null) return ArrayList()
    val files = directory.listFiles { file -> ff == null || ff.accept(file) } ?: return ArrayList()
    return files.sortedWith(compareBy<File>({ !it.isDirectory }, { it.name.lowercase(Locale.ROOT) }))
}

fun parentDirectory(file: File): File? {
    // Null for a root or a bare relative name with no parent.
    return if (file.parent == null) null else file.parentFile
}

fun isAncestorDirectory(descendantDirectory: File?, possibleAncestorDirectory: File): Boolean {
    // Returns false when the ancestor is missing or not a directory.
    if (!possibleAncestorDirectory.exists() || !possibleAncestorDirectory.isDirectory) return false
    var currDir: File? = descendantDirectory
    while (currDir != null) {
        // A directory counts as its own ancestor.
        if (currDir == possibleAncestorDirectory) return true
        currDir = currDir.parentFile
    }
    return false
}

fun formatLastModified(file: File): String {
    // Uses Locale.CHINA for the AM/PM marker and the default time zone.
    return SimpleDateFormat("yyyy/MM/dd a h:mm", Locale.CHINA).format(Date(file.lastModified()))
}
