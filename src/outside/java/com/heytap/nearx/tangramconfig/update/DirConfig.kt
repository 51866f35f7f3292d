/*
 * Manages on-disk storage for one product's configs: a per-process config directory holds a
 * condition subdirectory, and database names and a SharedPreferences file are built from the same
 * name parts. Config versions, max versions, readiness flags and the product version live in a
 * PreferenceStore keyed by sharePreferenceKey. prepareCompatibleDirs has to run before fileDir,
 * the temp dir or getConfigPath types 2 and above are used, because those read the lateinit
 * conditionDires it assigns. Local caches are scanned into ConfigBean lists that keep the highest
 * version per configId and delete older copies.
 */
package com.heytap.nearx.tangramconfig.update

import android.content.Context
import com.heytap.common.Logger
import com.heytap.nearx.tangramconfig.Environment2
import com.heytap.nearx.tangramconfig.bean.ConfigBean
import com.heytap.nearx.tangramconfig.core.ConfigPathProvider
import com.heytap.nearx.tangramconfig.model.ConfigInfo
import com.heytap.nearx.tangramconfig.utils.LogUtils
import com.heytap.nearx.tangramconfig.utils.ProcessUtil
import com.heytap.nearx.tangramconfig.utils.table
import java.io.File
import java.io.FileFilter
import java.io.FilenameFilter
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

internal class DirConfig(
    private val context: Context,
    env: Environment2,
    val productId: String,
    configRootDir: String,
    val dataConfig: ConfigInfo?,
    private val logger: Logger?,
    val information: Boolean,
    processName: String,
    private val cameraView: ConfigInfo?
) : ConfigPathProvider {

    /**
     * Set on the first call to prepareCompatibleDirs, so every later call returns true at once,
     * whatever the first call returned.
     */
    private var compatibilityChecked: Boolean = false
    private var configDirName: String = ""
    /**
     * Resolved on the first read of configDir, after init has filled configDirName. Falls back to
     * context.getDir when configRootDir is empty or the directory can neither be found nor
     * created.
     */
    private var configDirLazy = lazy model@{
        if (configRootDir.isNotEmpty()) {
            val configRootFile = File("$configRootDir${File.separator}$configDirName")
            if (configRootFile.exists() || configRootFile.mkdirs()) {
                return@model configRootFile
            } else {
                log("create Dir[${configRootFile}] failed.., use Default Dir")
                log("create 000 configDirName : $configDirName")
            }
        }
        return@model context.getDir(configDirName, Context.MODE_PRIVATE)
    }
    private val configDir: File by configDirLazy
    private var databasePrefix: String = ""
    var sharePreferenceKey: String = ""
        private set
    private var preferences: PreferenceStore
    /**
     * If dataConfig is null, StringBuilder appends the text "null". This value is a var because
     * prepareCompatibleDirs may replace it with filePrefix.
     */
    private var dataPrefix: String = StringBuilder().apply {
        append("TCG_Nearx")
        this.append(dataConfig?.toString()?.table())
    }.toString()
    private val filePrefix: String = StringBuilder().apply {
        append("TCG_Nearx")
        this.append(cameraView?.toString()?.table())
    }.toString()

    /**
     * Uses mkdir rather than mkdirs because configDirLazy has already created or chosen the
     * parent. Reading conditionDir creates the folder as a side effect.
     */
    private val conditionDirLazy = lazy {
        log("create condition dir : $configDir${File.separator}${dataPrefix}")
        File("$configDir${File.separator}$dataPrefix").apply {
            if (!exists()) mkdir()
        }
    }
    private val conditionDir: File by conditionDirLazy
    var currentVersion: Int = -1
    /**
     * Reading this before prepareCompatibleDirs assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var conditionDires: File
    private val dataDirLazy = lazy {
        log("create condition dir : $configDir${File.separator}${filePrefix}")
        File("$configDir${File.separator}$filePrefix").apply {
            if (!exists()) mkdir()
        }
    }
    private val dataDir: File by dataDirLazy

    /**
     * Resolves once, from whatever conditionDires held at first use. Later reassignments of
     * conditionDires do not move it.
     */
    private val fileDirLazy = lazy {
        log("create fileConfigDir : ${this.conditionDires}${File.separator}files")
        File("${this.conditionDires}${File.separator}files").apply {
            if (!exists()) {
                mkdir()
            }
        }
    }
    private val fileDir: File by fileDirLazy
    private val tempDirLazy = lazy { createTempDir() }

    init {
        // Example: productId "p1", process "com.app" in a test environment gives
        // "TCG_p1_com.app_test". An empty processName falls back to the current process name.
        configDirName = "TCG_" + productId + "_" + (if (processName.isEmpty()) {
            ProcessUtil.currentProcessName(context)
        } else {
            processName
        }) + (if (env.isTestEnv()) {
            "_test"
        } else {
            ""
        })
        // With dataPrefix "TCG_NearxX", databases are named
        // "TCG_Nearx_<configDirName>_TCG_NearxX_<configId>@<version>".
        databasePrefix = "TCG_Nearx_${configDirName}_$dataPrefix" + "_"
        sharePreferenceKey = "TCG@Nearx_${configDirName.table()}_$dataPrefix"
        log("create configDirName : $configDirName")
        log("create databasePrefix : $databasePrefix")
        log("create sharePreferenceKey : $sharePreferenceKey")
        preferences = PreferenceStore(context, sharePreferenceKey)
    }

    fun getConditionsDimen(): Int {
        return preferences.getInt("ConditionsDimen", 0)
    }

    fun getProductVersion(): Int {
        return preferences.getInt("ProductVersion", 0)
    }

    /**
     * The Int.MIN_VALUE default lets callers tell a version that was never stored from a stored 0.
     */
    fun getConfigVersion(configId: String, id: Int = Int.MIN_VALUE): Int {
        return preferences.getInt(configId, id)
    }

    fun setConfigVersion(configId: String, id: Int) {
        preferences.putInt(configId, id)
    }

    /**
     * Stored under "max_"+configId, separately from the current version. clearOldData removes both
     * keys.
     */
    fun getMaxConfigVersion(configId: String, _id: Int = Int.MIN_VALUE): Int {
        return preferences.getInt("max_$configId", _id)
    }

    fun setMaxConfigVersion(configId: String, location: Int) {
        preferences.putInt("max_$configId", location)
    }

    /**
     * Plain files become type 2 and directories type 3. Databases matching databasePrefix +
     * "<id>@<digits>" become type 1. distinctBy keeps the first entry per configId, and
     * addLocalConfig puts newer versions at index 0, so the newest version survives.
     */
    fun listLocalConfigs(): List<ConfigBean> {
        return CopyOnWriteArrayList<ConfigBean>().apply {
            fileDir.listFiles(
                FileFilter { file -> file.name.contains("TCG_Nearx") }
            )?.forEach {
                log(">> local cached fileConfig is $it")
                if (it.isFile) {
                    addLocalConfig(2, this, it)
                } else {
                    addLocalConfig(3, this, it)
                }
            }

            context.databaseList().filter {
                it.matches("^$databasePrefix\\S+@\\d+$".toRegex())
            }.forEach {
                addLocalConfig(1, this, File(it))
            }
        }.distinctBy { it.configId }
    }

    /**
     * Deletes condition folders, databases and preference files under this configDirName that
     * belong to a different condition set than the current prefixes.
     */
    fun clearOtherConditions() {
        configDir.listFiles().filter {
            it.name.startsWith("TCG_Nearx") && it.name != dataPrefix
        }.forEach {
            log("delete other conditions file source: $it")
            deleteRecursively(it)
        }

        context.databaseList().filter {
            Regex("TCG_Nearx_${configDirName}_\\S+@\\d+$").matches(it) &&
                !Regex("^$databasePrefix\\S+@\\d+$").matches(it)
        }.forEach {
            log("delete other conditions data source: $it")
            context.deleteDatabase(it)
        }

        // shared preferences left behind by other condition sets of this config dir
        preferences.getSharedPrefsDir()?.listFiles(FilenameFilter { _, name ->
            name.startsWith("TCG@Nearx_" + configDirName.table() + "_") && name != "$sharePreferenceKey.xml"
        })?.forEach { file ->
            log("delete other conditions sharedPreference: $file")
            // Clears the store through PreferenceStore first, then removes the XML file itself.
            preferences.deleteSharedPreferences(context, file.name.removeSuffix(".xml"))
            file.delete()
        }
    }

    /**
     * Same scan as listLocalConfigs, but over a given directory. prepareCompatibleDirs uses it on
     * both the new and the legacy files folder.
     */
    fun listFileConfigs(fileConfigDir: File): List<ConfigBean> {
        return CopyOnWriteArrayList<ConfigBean>().apply {
            fileConfigDir.listFiles(
                FileFilter { file -> file.name.contains("TCG_Nearx") }
            )?.forEach {
                log(">> local cached fileConfig is $it")
                val id = when {
                    it.isFile -> 2
                    else -> 3
                }
                addLocalConfig(id, this, it)
            }

            context.databaseList().filter {
                it.matches("^$databasePrefix\\S+@\\d+$".toRegex())
            }.forEach {
                addLocalConfig(1, this, File(it))
            }
        }.distinctBy { it.configId }
    }

    /**
     * Flag key is "<configId>_<version>". isConfigReady reads the same key.
     */
    fun markConfigReady(configId: String, version: Int) {
        preferences.putBoolean("${configId}_$version", true)
    }

    fun setProductVersion(result: Int) {
        preferences.putInt("ProductVersion", result)
        log("update product version. {ProductVersion -> $result}", "DataSource")
    }

    /**
     * Example for configId "a", version 3: type 1 gives the database path databasePrefix+"a@3",
     * and type 2 gives fileDir/TCG_Nearx_a@3. Any other type gives a new temp path made unique by
     * a random UUID and ending in endfix.
     */
    override fun getConfigPath(configId: String, configVersion: Int, configType: Int, endfix: String): String {
        val compatibleName = "$configId@$configVersion"
        return when (configType) {
            1 -> context.getDatabasePath(databasePrefix + compatibleName).absolutePath
            2 -> "${fileDir}${File.separator}TCG_Nearx_$compatibleName"
            3 -> "${fileDir}${File.separator}${File.separator}TCG_Nearx_$compatibleName"
            else -> "${createTempDir()}${File.separator}TCG_Nearx_${compatibleName}_${UUID.randomUUID()}_$endfix"
        }
    }

    /**
     * Example: after a@2 is added, a@5 deletes a@2's file and inserts a@5 at the front. A later
     * a@1 then matches a@5 through find and is deleted itself.
     */
    private fun addLocalConfig(cacheFileType: Int, datasource: MutableList<ConfigBean>, configFile: File) {
        val pair = parseConfigName(cacheFileType, configFile)
        val key = pair.first
        val dbVersion = pair.second

        val config = datasource.find { it.configId == key }
        if (config == null) {
            datasource.add(
                ConfigBean(
                    key,
                    cacheFileType,
                    dbVersion,
                    0,
                    null
                )
            )
        } else {
            if (config.version < dbVersion) {
                // Databases resolve the old path through getConfigPath. File caches look for the
                // older version as a sibling in the same parent folder.
                val oldConfigFile = if (cacheFileType == 1) File(
                    getConfigPath(
                        key,
                        config.version,
                        cacheFileType
                    )
                ) else File(configFile.parentFile, "TCG_Nearx_$key@${config.version}")
                deleteConfigFile(cacheFileType, oldConfigFile)
                log("delete old data source($cacheFileType): $oldConfigFile")
                datasource.add(
                    0,
                    ConfigBean(
                        key,
                        cacheFileType,
                        dbVersion,
                        0,
                        null
                    )
                )
            } else {
                log("delete old data source($cacheFileType): $config")
                deleteConfigFile(cacheFileType, configFile)
            }
        }
    }

    private fun deleteConfigFile(
        cacheFileType: Int,
        configFile: File
    ) {
        // Databases are removed by name through the context, which also deletes their associated
        // files.
        if (cacheFileType == 1) {
            context.deleteDatabase(configFile.name)
        } else {
            deleteRecursively(configFile)
        }
    }

    /**
     * Strips the type's prefix and splits on "@". Example: "TCG_Nearx_a@7" gives ("a", 7). A
     * non-numeric suffix gives version 0.
     */
    private fun parseConfigName(cacheFileType: Int, it: File): Pair<String, Int> {
        val databasePrefix2 = if (cacheFileType == 2 || cacheFileType == 3) "TCG_Nearx_" else databasePrefix
        val configRef = it.name.substring(databasePrefix2.length)
        val split = configRef.split("@")
        return Pair(split.first(), split.last().toIntOrNull() ?: 0)
    }

    /**
     * Removes every stored version of configId for this cache type, not just one, and then forgets
     * its current and max version.
     */
    fun clearOldData(configId: String, cacheFileType: Int, configFile: File) {
        if (cacheFileType == 1) {
            context.databaseList().filter {
                it.matches("^$databasePrefix$configId@\\d+$".toRegex())
            }.forEach {
                context.deleteDatabase(it)
                log("delete old data source($cacheFileType): $it")
            }
        } else {
            configFile.parentFile?.listFiles(FilenameFilter { _, name ->
                Regex("^TCG_Nearx_$configId@\\d+$").matches(name)
            })?.forEach {
                deleteRecursively(it)
                log("delete old data source($cacheFileType): $it")
            }
        }
        preferences.remove(configId)
        preferences.remove("max_$configId")
    }

    fun isConfigReady(configId: String, version: Int): Boolean {
        return preferences.getBoolean("${configId}_$version", false)
    }

    /**
     * Keeps the new layout unless the new files folder is missing and the legacy folder under
     * dataDir exists. In that case it switches the prefixes, preference key and store to the
     * filePrefix values and returns true. Reading conditionDir and dataDir here creates both
     * folders.
     */
    fun prepareCompatibleDirs(): Boolean {
        if (compatibilityChecked) {
            log("needCompatibles needn't do it again !")
            return true
        }
        compatibilityChecked = true
        val newFile = File("$conditionDir${File.separator}files")
        val oldFile = File("$dataDir${File.separator}files")
        this.conditionDires = conditionDirLazy.value
        if (!newFile.exists() || listFileConfigs(newFile) == null) {
            if (oldFile.exists() && listFileConfigs(oldFile) != null) {
                LogUtils.debug("DirConfig", "ready to use compatible config and direction !")
                dataPrefix = filePrefix
                this.conditionDires = dataDirLazy.value
                databasePrefix = "TCG_Nearx_${configDirName}_$dataPrefix" + "_"
                sharePreferenceKey = "TCG@Nearx_${configDirName.table()}_$dataPrefix"
                // A fresh store replaces the old one, so all later getters and setters use the
                // legacy preference file.
                preferences = PreferenceStore(context, sharePreferenceKey)
                return true
            }
        }
        this.conditionDires = conditionDirLazy.value
        return false
    }

    private fun log(message: String, tag: String = "DirData") {
        logger?.debug(tag, message)
    }

    /**
     * Deletes children first because File.delete fails on a non-empty directory. A failed delete
     * is ignored.
     */
    private fun deleteRecursively(f: File) {
        if (f.isDirectory) {
            f.listFiles()?.forEach { deleteRecursively(it) }
        }
        f.delete()
    }

    /**
     * Returns the same path on every call, under whichever condition folder is currently selected.
     * mkdirs creates any missing parents.
     */
    private fun createTempDir(): File {
        return File("$conditionDires${File.separator}temp").apply {
            if (!exists()) {
                mkdirs()
            }
        }
    }

    companion object {
        private val CONFIG_FILE_NAME_REGEX = Regex("^TCG_Nearx_[A-Za-z0-9_-]+@\\d+$")
    }
}
