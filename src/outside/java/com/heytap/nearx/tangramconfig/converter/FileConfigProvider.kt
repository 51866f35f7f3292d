/*
 * Serves queries for a file-type config by reading its cache directory and reports that directory
 * to a single file listener. onConfigChanged picks up a new directory from the trace's path and
 * notifies the listener. queryConfigs first returns a failed result for error steps of the trace.
 * Otherwise it reads the TapManifest file in the directory and attaches a real file path to each
 * manifest item. A missing directory or an empty manifest yields one default ConfigResult. Every
 * return path reports the query to ConfigReporter.
 */
package com.heytap.nearx.tangramconfig.converter

import com.heytap.nearx.tangramconfig.api.ConfigProvider
import com.heytap.nearx.tangramconfig.bean.ConfigItem
import com.heytap.nearx.tangramconfig.bean.ConfigResult
import com.heytap.nearx.tangramconfig.bean.ConfigStates
import com.heytap.nearx.tangramconfig.bean.ConfigTrace
import com.heytap.nearx.tangramconfig.bean.QueryParams
import com.heytap.nearx.tangramconfig.stat.ConfigReporter
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

class FileConfigProvider(private val configTrace: ConfigTrace) :
    ConfigProvider<ConfigResult> {

    private val configId = configTrace.configId()
    /**
     * Starts at the trace's path and is replaced only by onConfigChanged.
     */
    private var cacheDir = File(configTrace.configPath())
    private var fileListener: ((String, File) -> Unit)? = null

    override fun onConfigChanged(configId: String, state: Int, moduleName: String) {
        val newDir = File(configTrace.configPath())
        // The directory is switched only for this config's id and only if the new path exists. The
        // listener is notified even when the path is unchanged, and FileCacheService drops such
        // repeats.
        if (configTrace.configId() == configId && newDir.exists()) {
            cacheDir = newDir
            notifyFileListener()
        }
    }

    private fun notifyFileListener() {
        fileListener?.invoke(configId, cacheDir)
    }

    fun setFileListener(fileListener: (String, File) -> Unit) {
        // Setting the same listener again is a no-op, so it is not notified twice.
        if (this.fileListener == fileListener) {
            return
        }
        this.fileListener = fileListener
        // A new listener immediately receives the current directory if the trace has already
        // loaded or failed.
        if (ConfigStates.isLoaded(configTrace.state()) || ConfigStates.isFailed(configTrace.state())) {
            notifyFileListener()
        }
    }

    override fun queryConfigs(queryParams: QueryParams): List<ConfigResult> {
        val innerResultList = CopyOnWriteArrayList<ConfigResult>()
        val mapFile = ConcurrentHashMap<String, String>()
        val mapProj = CopyOnWriteArrayList<ConfigItem>()
        // An error step of the trace answers the query at once, without touching the file system.
        addStateResult(innerResultList)
        if (innerResultList.isNotEmpty()) {
            return innerResultList.also {
                ConfigReporter.reportQuery(configTrace, it.isNotEmpty().toString())
            }
        } else {
            // A missing directory, or a path that is a plain file, gives a single default
            // ConfigResult.
            if (!cacheDir.exists() || !cacheDir.isDirectory) {
                return listOf(ConfigResult()).also {
                    ConfigReporter.reportQuery(configTrace, it.isNotEmpty().toString())
                }
            }
        }
        // listFiles returns null when the path cannot be listed. In that case no manifest is found
        // and the default result is returned below.
        val files = cacheDir.listFiles()
        if (files != null) {
            for (f in files) {
                // Names in one directory are unique, so at most one manifest result is ever added.
                // All other files are indexed by name to their absolute path.
                if (f.name == "TapManifest") {
                    // An unreadable manifest is skipped before reading, since readBytes would throw.
                    val byteArray = if (f.canRead()) f.readBytes() else ByteArray(0)
                    if (byteArray.isNotEmpty()) {
                        // An empty manifest adds nothing, which leads to the default result below.
                        innerResultList.add(ConfigResult.fromBytes(byteArray))
                    }
                } else {
                    mapFile[f.name] = f.absolutePath
                }
            }
        }
        if (innerResultList.isEmpty()) {
            return listOf(ConfigResult()).also {
                ConfigReporter.reportQuery(configTrace, it.isNotEmpty().toString())
            }
        }
        // Each manifest item gets the path of a file whose name contains the item's file name;
        // items with no such file are left out.
        // With several matches, the last one in map iteration order is used.
        innerResultList[0].resultList.forEachIndexed { _, item ->
            val resultList =
                mapFile.filter {
                    // The match is a substring test, so an item named a.zip matches both a.zip and
                    // ba.zip. An item with a null fileName throws here.
                    it
                        .key
                        .contains(item.fileName!!)
                }
            val value = resultList.values.lastOrNull() ?: return@forEachIndexed
            // Only filePath changes; the other fields are carried over from the manifest item.
            mapProj.add(
                item.copy(
                    fileName = item.fileName,
                    fileSize = item.fileSize,
                    substSize = item.substSize,
                    filePath = value
                )
            )
        }
        // The manifest result is replaced by a copy that holds only the matched items and is
        // marked successful with code 0.
        innerResultList[0] = innerResultList[0].copy(resultList = mapProj, success = true, code = 0)
        return innerResultList.also {
            ConfigReporter.reportQuery(configTrace, it.isNotEmpty().toString())
        }
    }

    // error steps of the trace yield a single unsuccessful result
    private fun addStateResult(list: MutableList<ConfigResult>) {
        // Any other step adds nothing, so queryConfigs goes on to read the directory.
        when (configTrace.step()) {
            -1 -> {
                list.add(ConfigResult(configId, configTrace.version(), emptyList(), null, false, 1))
            }
            -3 -> {
                list.add(ConfigResult(configId, -2, emptyList(), null, false, 1))
            }
            -2 -> {
                list.add(ConfigResult(configId, -3, emptyList(), null, false, 2))
            }
            -8 -> {
                list.add(ConfigResult(configId, configTrace.version(), emptyList(), null, false, 1))
            }
        }
    }
}
