/*
 * Helpers for files in a music folder. They delete or measure directory trees, and pick names that
 * don't collide with existing files by adding a "name(n)" suffix based on the highest n already in
 * the folder. They also turn storage paths into labels for display and list the MIDI files bundled
 * in the app assets. The naming methods only scan the folder and never create the file, so the
 * name they return stays free only until another file takes it.
 */
package com.garvovex.edit.music.utils

import android.net.Uri
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.Utils
import com.garvovex.edit.music.R
import com.garvovex.edit.music.musicbook.FileUri
import java.io.File
import java.io.IOException
import java.util.regex.Pattern

object MusicFileUtils {
    /**
     * Deletes depth-first, since a directory is only removed after its children. It returns false
     * at the first child that can't be deleted, leaving the rest in place; a null file gives
     * false.
     */
    fun deleteRecursively(file: File?): Boolean {
        if (file == null) return false
        if (file.isDirectory) {
            for (child in file.list()) {
                if (!deleteRecursively(File(file, child))) {
                    return false
                }
            }
        }
        return file.delete()
    }

    /**
     * Sums file lengths through all subfolders. A plain file or an unreadable directory (listFiles
     * is null) counts as 0, not its own length.
     */
    fun getDirectorySize(file: File): Long {
        val files = file.listFiles()
        var size = 0L
        files?.let {
            for (file in it) {
                size += when {
                    file.isFile -> file.length()
                    file.isDirectory -> getDirectorySize(file)
                    else -> 0L
                }
            }
        }
        return size
    }

    /**
     * Returns a base name without an extension. It splits at the first dot, so "a.b.mp3" gives
     * name "a" and extension ".b.mp3", and a leading-dot name stays whole. Gaps aren't reused:
     * with song.mp3, song(1).mp3 and song(3).mp3 present, maxIndex goes 1→2→4 and the result is
     * "song(4)".
     */
    fun getAvailableBaseName(key: String, fileName: String): String {
        val file = File(key, fileName)
        if (!file.exists()) {
            val dotIndex = fileName.indexOf('.')
            return if (dotIndex > 0) {
                fileName.substring(0, dotIndex)
            } else fileName
        }
        var name: String
        var extension: String
        val dotIndex = fileName.indexOf('.')
        if (dotIndex > 0) {
            name = fileName.substring(0, dotIndex)
            extension = fileName.substring(dotIndex)
        } else {
            name = fileName
            extension = ""
        }
        // Quoting makes regex characters in the name, such as "+" or "(", match literally.
        val pattern = Pattern.compile(Pattern.quote(name) + "\\((\\d+)\\)" + Pattern.quote(extension))
        // Starts at 1, so the first duplicate of "song.mp3" becomes "song(1)".
        var maxIndex = 1
        val files = File(key).listFiles()
        if (files != null) {
            for (f in files) {
                val m = pattern.matcher(f.name)
                if (m.matches()) {
                    val index = m.group(1).toInt()
                    if (index >= maxIndex) {
                        maxIndex = index + 1
                    }
                }
            }
        }
        return "$name(${maxIndex})"
    }

    /**
     * flag chooses whether the extension is kept in the result. Unlike the dot-splitting helpers,
     * the regex takes only the last dot segment as the extension and strips a trailing "(n)". So
     * "song(2).mp3" is counted as base "song" with ".mp3", and with song(4).mp3 present it yields
     * "song(5).mp3".
     */
    fun createIndexedFileName(file: File, flag: Boolean): String {
        val parentFile = file.parentFile
        var originalBaseName = file.name
        // Side effect: the parent directory is created if it is missing.
        FileUtils.createOrExistsDir(parentFile?.absolutePath)
        // 拆分为基础名、序号和扩展名
        val fileNamePattern = Regex("^(.*?)(?:\\((\\d+)\\))?(\\.[^.]+)?$")
        val match = fileNamePattern.find(originalBaseName) ?: return originalBaseName
        originalBaseName = match.groups[1]?.value ?: originalBaseName
        val extension = match.groups[3]?.value ?: ""
        // A free name is returned as given, keeping any "(n)" in it.
        if (!file.exists()) {
            return if (flag)
                file.name
            else {
                FileUtils.getFileNameNoExtension(file.path)
            }
        }
        var maxIndex = 0
        // The filter is only used to scan and update maxIndex; the listed result is discarded.
        parentFile?.listFiles { dir, name ->
            val matchResult = fileNamePattern.find(name)
            if (matchResult != null) {
                val filteredName = matchResult.groups[1]?.value
                val ext = matchResult.groups[3]?.value
                if (filteredName == originalBaseName && ext == extension) {
                    val index = matchResult.groups[2]?.value?.toIntOrNull()
                    if (index != null) {
                        maxIndex = maxOf(maxIndex, index)
                    }
                }
            }
            true
        }
        val newIndex = maxIndex + 1
        return "$originalBaseName($newIndex)${if (flag) extension else ""}"
    }

    /**
     * Same numbering as getAvailableBaseName, but it scans the file's own parent folder.
     */
    fun createUniqueBaseName(file: File): String {
        var baseName = file.name
        if (!file.exists()) {
            val dotIndex = baseName.indexOf('.')
            if (dotIndex > 0) {
                return baseName.substring(0, dotIndex)
            }
            return baseName
        }
        var name: String
        var extension: String
        val dotIndex = baseName.indexOf('.')
        if (dotIndex > 0) {
            name = baseName.substring(0, dotIndex)
            extension = baseName.substring(dotIndex)
        } else {
            name = baseName
            extension = ""
        }
        val pattern =
            Pattern.compile("${Pattern.quote(name)}\\((\\d+)\\)${Pattern.quote(extension)}")
        var maxNumber = 1
        file.parentFile?.listFiles()?.forEach { f: File ->
            val m = pattern.matcher(f.name)
            if (m.matches()) {
                val num = m.group(1).toInt()
                if (num >= maxNumber) {
                    maxNumber = num + 1
                }
            }
        }
        return "$name($maxNumber)"
    }

    fun createUniqueBaseNameFromPath(path: String?): String {
        return path?.run {
            // The inner return exits the function directly; a null path yields "".
            return createUniqueBaseName(File(this))
        }.orEmpty()
    }

    /**
     * 文件已存在时 生成带序号的文件名
     */
    fun getAvailableFileName(directoryPath: String, fileName: String): String {
        val file = File(directoryPath, fileName)
        if (!file.exists()) {
            return fileName
        }
        var name: String
        var extension: String
        val dotIndex = fileName.indexOf('.')
        if (dotIndex > 0) {
            name = fileName.substring(0, dotIndex)
            extension = fileName.substring(dotIndex)
        } else {
            name = fileName
            extension = ""
        }
        val pattern = Pattern.compile("${Pattern.quote(name)}\\((\\d+)\\)${Pattern.quote(extension)}")
        var maxIndex = 1
        val files = File(directoryPath).listFiles()
        if (files != null) {
            for (f in files) {
                val matcher = pattern.matcher(f.name)
                if (matcher.matches()) {
                    val index = matcher.group(1).toInt()
                    if (index >= maxIndex) {
                        maxIndex = index + 1
                    }
                }
            }
        }
        return "$name($maxIndex)$extension"
    }

    // 转换路径显示为人类可读路径
    fun toDisplayPath(name: String): String {
        // Only the first match of the storage prefix is replaced, and the regex is not anchored;
        // every occurrence of the cache path is replaced.
        return name.replaceFirst(
            Regex("/storage/emulated/0"),
            Utils.getApp().getString(R.string.music_internal_sdcard)
        ).replace(
            Utils.getApp().cacheDir.absolutePath,
            Utils.getApp().getString(R.string.music_internal_cache)
        )
    }

    // 获取内置的 MIDI 文件
    fun getAssetMidiFiles(): ArrayList<FileUri> {
        // Only top-level asset names ending in lowercase ".mid" are listed. An IOException leaves
        // the list with whatever was added before it.
        val midiFiles = ArrayList<FileUri>()

        try {
            val assetManager = Utils.getApp().resources.assets
            val fileNames = assetManager.list("")
            fileNames?.forEach { fileName ->
                if (fileName.endsWith(".mid")) {
                    val uri = Uri.parse("file:///android_asset/$fileName")
                    midiFiles.add(
                        FileUri(
                            uri = uri,
                            displayName = fileName,
                            path = fileName // 存储原始文件名
                        )
                    )
                }
            }
        } catch (e: IOException) {
        }

        return midiFiles
    }
}
