/*
 * Runs config update rounds for a product, using either a kit helper or a server check-update
 * request. requestUpdateConfigs schedules a background task that builds check items from local
 * versions. That task then takes one of two paths. The kit path is syncRemoteKitConfigs into
 * loadKitSources into loadKitConfig; the server path is doCheckUpdateV3 into applyConfigItems into
 * downloadConfig. Both paths choose a file, database or plugin processor by item type, store the
 * new version in dirConfig on success, and report progress between 5 and 99 for each item.
 * Failures go to the StateListener as negative codes and feed the retry policy and dirConfig's
 * download condition, while cacheManager and checkingConfigCodes keep overlapping rounds from
 * working on the same codes.
 */
package com.heytap.nearx.tangramconfig.update

import android.content.Context
import android.text.TextUtils
import com.heytap.baselib.utils.SecurityUtils
import com.heytap.nearx.tangramconfig.ConfigController
import com.heytap.nearx.tangramconfig.api.ConfigSource
import com.heytap.nearx.tangramconfig.api.StateListener
import com.heytap.nearx.tangramconfig.bean.CheckUpdateConfigItem
import com.heytap.nearx.tangramconfig.bean.CheckUpdateConfigResponse
import com.heytap.nearx.tangramconfig.bean.ConfigData
import com.heytap.nearx.tangramconfig.bean.ConfigState
import com.heytap.nearx.tangramconfig.bean.FileIo
import com.heytap.nearx.tangramconfig.bean.UpdateConfigItem
import com.heytap.nearx.tangramconfig.bean.UpdateProgress
import com.heytap.nearx.tangramconfig.executor.TaskScheduler
import com.heytap.nearx.tangramconfig.kit.KitCallback
import com.heytap.nearx.tangramconfig.kit.KitManager
import com.heytap.nearx.tangramconfig.kit.bean.KitBean
import com.heytap.nearx.tangramconfig.network.HttpClient
import com.heytap.nearx.tangramconfig.request.UrlBuilder
import com.heytap.nearx.tangramconfig.retry.RetryPolicy
import com.heytap.nearx.tangramconfig.update.handler.ContentReader
import com.heytap.nearx.tangramconfig.update.handler.DatabaseConfigProcessor
import com.heytap.nearx.tangramconfig.update.handler.FileConfigProcessor
import com.heytap.nearx.tangramconfig.update.handler.FileDownloader
import com.heytap.nearx.tangramconfig.update.handler.PluginConfigProcessor
import com.heytap.nearx.tangramconfig.util.NetworkUtils
import java.io.File
import java.io.IOException
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.atomic.AtomicBoolean
import okio.buffer
import okio.sink
import okio.source

/**
 * signatureKey is the key handed to SecurityUtils.ECDSA.verify and to the content readers;
 * iRetryPolicy supplies the download retry count and records failures; iLogic creates per-item
 * traces and receives stat events and unexpected exceptions.
 */
class UpdateManager(private val requestV3: RequestV3, private val dirConfig: DirConfig,
                    private val controller: ConfigController, private val stateListener: StateListener,
                    private val httpClient: HttpClient, private val areaHost: ConfigSource,
                    private val iRetryPolicy: RetryPolicy, private val signatureKey: String,
                    private val iLogic: ILogic) {

    /**
     * Codes currently being downloaded or loaded; each is added under lock just before its item is
     * fetched and removed only through removeUpdatingConfig.
     */
    private val updatingConfigCodes = CopyOnWriteArrayList<String>()
    /**
     * Zero-length array used purely as the monitor guarding updatingConfigCodes, so the
     * contains/remove pair in removeUpdatingConfig runs as one step.
     */
    private val lock = ByteArray(0)
    /**
     * Codes with a check-update request in flight; doCheckUpdateV3 reads and extends it inside
     * synchronized on this set so two rounds cannot both claim the same code.
     */
    private val checkingConfigCodes = CopyOnWriteArraySet<String>()
    /**
     * Values are appended in downloadConfig and read only through contains(1) after a round in
     * which some download failed.
     */
    private val retryFlags = CopyOnWriteArrayList<Int>()//0:网络未知; 1:仅WIFI下载
    private val logger = controller.logger()
    /**
     * Decides which keys a round may check: acquire hands back the keys to work on, and each exit
     * of a round calls release with those keys.
     */
    private val cacheManager = CacheManager(controller)

    /**
     * Wall-clock millis of the last check-update request; it is read and written only inside the
     * checkingConfigCodes monitor to enforce the 15 second window.
     */
    private var lastRequestTime: Long = 0

    /**
     * Version recorded for the code by dirConfig; it is compared against the server item version
     * to decide between download, skip and reject.
     */
    private fun getLocalVersion(configCode: String): Int = dirConfig.getConfigVersion(configCode)

    /**
     * Maximum config version held locally; isLocalConfigsReady treats Int.MIN_VALUE here as no
     * local copy, and check items send it as config_version.
     */
    private fun getLocalConfigVersion(configCode: String): Int =
            dirConfig.getMaxConfigVersion(configCode)

    private fun logMessage(message: Any?, tag: String = "DataSource") {
        logger.debug(tag, message.toString())
    }

    /**
     * 将kit文件复制到临时目录，返回临时文件路径
     */
    @Throws(IOException::class)
    private fun copyKitToLocal(path: String?, configBean: ConfigData?): String {
        // Target is the temp_file directory keyed by the config's code and version; a null
        // configBean, code or version throws here, and the caller's catch turns that into a failed
        // trace.
        val pathPkg = dirConfig.getConfigFilePath(configBean?.configCode!!, configBean?.version!!, dirName = "temp_file")
        logMessage("copyKitToLocal $path")
        val file = File(pathPkg)
        // Streams the kit file into the target with okio; use closes both source and sink even
        // when writeAll throws, and the IOException propagates to loadKitConfig.
        File(path).source().buffer().use { source ->
            file.sink().buffer().use { sink ->
                sink.writeAll(source)
            }
        }
        logMessage("copyKitToLocal ${file.name}")
        return pathPkg
    }

    /**
     * Collects config codes from tasks, skipping tasks whose item or code is null; a null or empty
     * list, or any exception while walking it, gives an empty list.
     */
    private fun taskConfigCodes(list: List<ConfigTask>?): List<String> {
        if (!list.isNullOrEmpty()) {
            try {
                val codes = ArrayList<String>()
                for (task in list) {
                    task.updateConfigItem?.config_code?.let { codes.add(it) }
                }
                return codes
            } catch (e: Throwable) {
                return ArrayList()
            }
        }
        return ArrayList()
    }

    /**
     * Marks one failure on the retry policy, stamped with the current millis, then reports code
     * -101 with type 0 for every item.
     */
    private fun reportCheckFailure(checkUpdateList: List<CheckUpdateConfigItem>) {
        iRetryPolicy.markFailure(System.currentTimeMillis().toString())
        checkUpdateList.forEach {
            stateListener.onConfigUpdateFailed(0, it.config_code!!, -101,
                    IllegalStateException("${it.config_code} 请求检查更新出错.....")
            )
        }
    }

    /**
     * Maps items to their codes in order; an empty list gives an empty list.
     */
    private fun configCodes(list: List<UpdateConfigItem>): List<String> {
        if (!list.isNullOrEmpty()) {
            return list.map { it.config_code }
        }
        return ArrayList()
    }

    /**
     * 校验配置文件签名，通过后写入临时配置文件并删除原文件，失败返回空字符串
     */
    private fun verifySignedConfig(path: String?, configCode: String?): String? {
        if (path != null) {
            try {
                // Envelope layout, read in order: two shorts skipped, an int header length, a
                // short key length followed by that many key bytes, an int version, one skipped
                // byte, the signature, and then everything left is the content.
                val source = FileIo.buffer(FileIo.source(File(path)))
                source.readShort()
                source.readShort()
                val headerLength = source.readInt()
                val keyLength = source.readShort()
                source.readByteArray(keyLength.toLong())
                val version = source.readInt()
                source.readByte()
                // Header length counts from the key-length field through the signature. The
                // signature size is what remains after the 2-byte key length, the key, the 4-byte
                // version and the 1 skipped byte; for example, header 100 with key 10 gives
                // 100-2-10-4-1 = 83 signature bytes.
                val signature = source.readByteArray((headerLength - 2 - keyLength - 4 - 1).toLong())
                val content = source.readByteArray()
                source.close()
                // Only the content is verified against signatureKey; a mismatch returns an empty
                // path, so the caller's filePath becomes empty and nothing is written.
                if (!SecurityUtils.ECDSA.verify(content, signature, signatureKey)) {
                    return ""
                }
                // The temp file goes in temp_config under the version read from the envelope, not
                // the item's version; with a null configCode the File constructor receives null,
                // and the throw lands in the catch below, giving an empty string.
                val tempPath = if (configCode != null) {
                    dirConfig.getConfigFilePath(configCode, version, dirName = "temp_config")
                } else {
                    null
                }
                val sink = FileIo.buffer(FileIo.sink(File(tempPath)))
                sink.write(content)
                sink.flush()
                sink.close()
                // The signed source is deleted only after the content has been flushed and closed,
                // so a failed write leaves it in place.
                File(path).delete()
                return tempPath
            } catch (e: Throwable) {
                return ""
            }
        }
        return ""
    }

    /**
     * Kit path of a round: keyList holds the acquired check keys, and checkUpdateList holds the
     * server check items kept for a fallback to doCheckUpdateV3.
     */
    fun syncRemoteKitConfigs(context: Context, productId: String, keyList: List<String>,
                             checkUpdateList: List<CheckUpdateConfigItem>) {
        try {
            // A null query means there is nothing to ask the kit for, so the keys are released at
            // once.
            val query = controller.kitHelper().buildKitQuery(keyList, productId)
            if (query != null) {
                // Loading happens inside the callback, and both of its branches end by releasing
                // keyList.
                KitManager.request(context, query, object : KitCallback<KitBean> {
                    override fun onResult(result: KitBean?) {
                        logMessage("syncRemoteKitConfigs will checking keyList : $keyList")
                        logMessage("syncRemoteKitConfigs will checking result : $result")
                        // matchConfigs turns the kit result into ConfigTasks for the requested
                        // keys; a null result goes straight to the fallback check below.
                        val itemList = if (result != null) {
                            controller.kitHelper().matchConfigs(result, keyList)
                        } else {
                            null
                        }
                        logMessage("syncRemoteKitConfigs will checking itemList : $itemList")
                        if (itemList != null) {
                            if (itemList.isNotEmpty()) {
                                logMessage("syncRemoteKitConfigs 开始加载kit模式下的配置 : $itemList")
                                // The kit's productVersion is forced non-null and converted with
                                // toInt. loadKitSources returns true only if every item it
                                // actually loaded succeeded, and only then is the product version
                                // stored and a 100 percent updatefinish progress sent.
                                if (loadKitSources(keyList, context, itemList, productId, result?.productVersion!!.toInt())) {
                                    result?.productVersion?.let {
                                        dirConfig.setProductVersion(it.toInt())
                                    }
                                    try {
                                        // Progress errors are swallowed so they cannot skip the
                                        // fallback check and the release below.
                                        notifyProgress(UpdateProgress(result?.productVersion!!.toInt(), productId, keyList,
                                                taskConfigCodes(itemList), 100),
                                                ConfigState("updatefinish", -1, 0, 0, 0))
                                    } catch (e: Throwable) {
                                    }
                                }
                            }
                            try {
                                val loadedCodes = CopyOnWriteArrayList<String>()
                                logMessage("syncRemoteKitConfigs kit反馈的配置列表 : $loadedCodes ")
                                itemList.filter { !it.updateConfigItem?.config_code.isNullOrEmpty() }
                                        .forEach { loadedCodes.add(it.updateConfigItem?.config_code!!) }
                                // Keys the kit did not return; for example, keyList [a,b,c] with
                                // tasks for a and c leaves [b].
                                val remainKeys = keyList - loadedCodes
                                // Falls back to the server for the whole key list only when three
                                // things hold: some key is still missing, at least one key has no
                                // local copy, and isKitModeForced returns true, which happens when
                                // the kit helper's force flag is off.
                                if (remainKeys.isNotEmpty() && !isLocalConfigsReady(remainKeys) && isKitModeForced()) {
                                    doCheckUpdateV3(context, checkUpdateList, productId, keyList)
                                } else {
                                    logMessage("syncRemoteKitConfigs keyList : $remainKeys 剩余的配置都存在或者更新过")
                                }
                            } catch (e: Throwable) {
                            }
                        } else if (isKitModeForced() && !isLocalConfigsReady(keyList)) {
                            // With no matched items at all, the whole key list goes to the server
                            // when the force flag is off and some key has no local copy.
                            doCheckUpdateV3(context, checkUpdateList, productId, keyList)
                        }
                        // Runs even after doCheckUpdateV3, which also releases the same keys in
                        // its own finally.
                        cacheManager.release(keyList)
                    }
                })
            } else {
                cacheManager.release(keyList)
            }
            // Runs right after KitManager.request returns; this method does not wait for the
            // callback before calling it.
            controller.kitHelper().finishSync()
        } catch (e: Throwable) {
            // Exceptions thrown while building or sending the query, or by finishSync, are only
            // logged.
            logMessage("syncRemoteKitConfigs 发起同步失败")
        }
    }

    /**
     * Code -5: the local copy already matches the server version.
     */
    private fun reportItemExists(updateConfigItem: UpdateConfigItem) {
        stateListener.onConfigUpdateFailed(updateConfigItem.type, updateConfigItem.config_code, -5,
                IllegalArgumentException("配置项已存在。"))
    }

    /**
     * Code -8, with a message built from the code and the local version; a null item type is
     * reported as 0.
     */
    private fun reportVersionInvalid(updateConfigItem: UpdateConfigItem, localVersion: Int) {
        val message = "${updateConfigItem.config_code}$localVersion]，请检查对应配置项是否正确！！"
        if (updateConfigItem.type == null) {
            stateListener.onConfigUpdateFailed(0, updateConfigItem.config_code, -8, IllegalArgumentException(message))
        } else {
            stateListener.onConfigUpdateFailed(updateConfigItem.type, updateConfigItem.config_code, -8,
                    IllegalArgumentException(message))
        }
    }

    /**
     * The default state, ConfigState(false, ""), is used when the caller has no per-item state to
     * attach.
     */
    private fun notifyProgress(progress: UpdateProgress, state: ConfigState = ConfigState(false, "")) {
        controller.notifier()?.onProgress(progress, state)
    }

    /**
     * Called from outside once a code's update is done; the check and the removal both run under
     * lock.
     */
    fun removeUpdatingConfig(configId: String, version: Int, configVersion: Int) {
        synchronized(lock) {
            if (updatingConfigCodes.contains(configId)) {
                updatingConfigCodes.remove(configId)
            }
        }
    }

    /**
     * Code -2: the backend does not know this code; a null type becomes 0 and a null code throws.
     */
    private fun reportConfigNotFound(configCode: String?, type: Int?) {
        val message = "$configCode]，请检查配置后台对应配置项是否正确！！"
        logger.warn("DataSource", message)
        stateListener.onConfigUpdateFailed(type ?: 0, configCode!!, -2, IllegalArgumentException(message))
    }

    /**
     * Returns true at once; the whole round runs later on TaskScheduler, so the return value says
     * nothing about the outcome.
     */
    fun requestUpdateConfigs(context: Context, productId: String, keyOrigList: List<String>, useLatestConfig: Boolean = true,
                             useLocalConfig: Boolean = true): Boolean {
        TaskScheduler.schedule {
            var keyList = keyOrigList
            try {
                // Registered keys missing from the request are prepended, so a partial request
                // still checks every registered key; any error here keeps the original list.
                if (!controller.registeredKeys().isNullOrEmpty() && !keyList.containsAll(controller.registeredKeys())) {
                    logMessage("requestUpdateConfigs will checking keyList  $keyList")
                    keyList = controller.registeredKeys() + keyList
                    logMessage("requestUpdateConfigs will checking keyList  $keyList")
                }
            } catch (e: Throwable) {
            }
            // Check items carry each non-empty key with its max local config version and its local
            // version; they are built from the full list, before cacheManager narrows the keys.
            val configList = keyList.filter { !it.isNullOrEmpty() }.map {
                val builder = CheckUpdateConfigItem.Builder()
                builder.config_code = it
                builder.config_version = getLocalConfigVersion(it)
                builder.version = getLocalVersion(it)
                builder.build()
            }
            val host = areaHost.getHost()
            // With no host, onHostUnavailable gets the current network type, every check item
            // fails with -101, and progress jumps to 100.
            if (host.isNullOrEmpty()) {
                stateListener.onHostUnavailable(NetworkUtils.getNetworkType(context))
                reportCheckFailure(configList)
                controller.setProgress(100)
            } else {
                // acquire returns the keys this round may check; an empty result ends the round
                // with progress 100, and returning here leaves the setUpdating call at the bottom
                // unreached.
                val checkKeys = cacheManager.acquire(keyList)
                if (checkKeys.isNullOrEmpty()) {
                    controller.setProgress(100)
                    return@schedule
                }
                // When the kit is available: connect first if useLocalConfig is set, report
                // progress 2, then sync through the kit with the acquired keys.
                if (controller.kitHelper().isKitAvailable()) {
                    logMessage("")
                    logMessage("requestUpdateConfigs will checking configList  $configList")
                    logMessage("requestUpdateConfigs will checking productId  $productId")
                    logMessage("requestUpdateConfigs will checking keyList  $checkKeys")
                    if (useLocalConfig) {
                        controller.kitHelper().connect()
                    }
                    notifyProgress(UpdateProgress(checkKeys, 2))
                    syncRemoteKitConfigs(context, productId, checkKeys, configList)
                } else {
                    logMessage("$useLatestConfig... ...")
                    // Without the kit, the server is asked only when useLatestConfig is set;
                    // otherwise the keys are just released.
                    if (useLatestConfig) {
                        doCheckUpdateV3(context, configList, productId, checkKeys)
                    } else {
                        cacheManager.release(checkKeys)
                    }
                }
            }
            // Clears the controller's updating flag with a fresh AtomicBoolean after the kit
            // request is sent or the server check returns; a kit callback may still be pending at
            // this point.
            controller.setUpdating(AtomicBoolean(false))
        }
        return true
    }

    /**
     * Kit模式全局开关校验
     */
    private fun isKitModeForced(): Boolean {
        val forceKitMode = controller.kitHelper().isForceKitMode()
        logMessage("isForceKitMode $forceKitMode")
        // Negated, so true means the force flag is off.
        return !forceKitMode
    }

    /**
     * 下载并处理单个配置项，成功返回true
     */
    private fun downloadConfig(context: Context, config: UpdateConfigItem, responseV3: CheckUpdateConfigResponse): Boolean {
        // Network type is read once here for the WiFi check; the failure branch in finally reads
        // it again because it may change during the download.
        val networkType = NetworkUtils.getNetworkType(context)
        // The trace collects the error code, message and success flag for this item; its isSuccess
        // is the method's result and drives the finally block.
        val trace = iLogic.createTrace(config)
        val tag = "Down[${config.config_code}]"
        logMessage("检查网络状态: 当前为「${if (config.download_under_wifi != 1) "有网络均可下载" else ""}」", tag)
        // A WiFi-only item on any other network fails with -12 before the try, so the finally
        // below and its stat event do not run for it. Flag 1 is recorded, so the failed round
        // later sets download condition 1.
        if (config.download_under_wifi == 1) {
            if (!(config.download_under_wifi == 1 && networkType == "WIFI")) {
                retryFlags.add(1)
                trace.errorCode = -12
                val message = "当前设备网络类型 [$networkType] 与下载配置项：${config.config_code} 设置网络类型 [WIFI] 不匹配 ,请检查当前设置网络..."
                stateListener.onConfigUpdateFailed(config.type!!, config.config_code!!, trace.errorCode,
                        IllegalStateException(message))
                // The fourth ConfigState value is config_version when version is positive, else
                // version itself; for example, version 5 with config_version 12 gives 12, and
                // version -1 gives -1.
                controller.notifier().onFailure(ConfigState(config.config_code, config.type, config.version,
                        if (config.version > 0) config.config_version else config.version,
                        responseV3.product_version, message))
                return false
            }
        }
        return try {
            // Inline content is read and checked from the item itself; otherwise the file is
            // fetched over httpClient with the retry count from the policy.
            val downloadResult = if (config.content != null) {
                ContentReader(dirConfig, trace, config, signatureKey).read()
            } else {
                FileDownloader(dirConfig, httpClient, trace, config, signatureKey, iRetryPolicy.retryTime().toInt()).download()
            }
            if (downloadResult.isSuccess) {
                logMessage("${downloadResult.configInfo?.configCode}]下载校验成功，文件目录为: ${downloadResult.filePath}", tag)
                // Type picks the processor: 2 for the file directory, 1 for the database, 3 for
                // plugins; other types are only logged.
                when (config.type) {
                    2 -> {
                        logMessage("${downloadResult.configInfo?.configCode}] 并存放至文件目录", tag)
                        FileConfigProcessor(dirConfig, downloadResult, trace).process()
                    }
                    1 -> {
                        logMessage("${downloadResult.configInfo?.configCode}", tag)
                        DatabaseConfigProcessor(dirConfig, downloadResult, trace).process()
                    }
                    3 -> {
                        logMessage("${downloadResult.configInfo?.configCode}", tag)
                        PluginConfigProcessor(dirConfig, downloadResult, trace).process()
                    }
                    else -> logMessage("未知的配置项${downloadResult.configInfo?.configCode}", tag)
                }
            } else {
                logMessage("${downloadResult.configInfo?.configCode}", tag)
            }
            // Success is whatever the trace holds after reading and processing, not
            // downloadResult.isSuccess alone.
            trace.isSuccess
        } catch (e: Throwable) {
            // Any throw is recorded on the trace, so the finally block sees a failed trace and
            // reports it.
            trace.onError(e)
            false
        } finally {
            // Failures go to both the listener and the notifier with the trace's error code and
            // message.
            if (!trace.isSuccess) {
                stateListener.onConfigUpdateFailed(config.type!!, config.config_code!!, trace.errorCode,
                        IllegalStateException("${config.config_code}${trace.errorMessage}"))
                controller.notifier().onFailure(ConfigState(config.config_code, config.type, config.version,
                        if (config.version > 0) config.config_version else config.version,
                        responseV3.product_version, "${config.config_code}${trace.errorMessage}"))
                val currentNetworkType = NetworkUtils.getNetworkType(context)
                logMessage("cloudConfig:[${config.config_code!!}].... 下载失败了,当前网络状态：$currentNetworkType", tag)
                // Unknown network records flag 0; a WiFi-only item failing while on WiFi records
                // flag 1; other failures record nothing.
                if (currentNetworkType == "UNKNOWN") {
                    retryFlags.add(0)
                }
                if (currentNetworkType == "WIFI") {
                    if (config.download_under_wifi == 1) {
                        retryFlags.add(1)
                    }
                }
            } else {
                logMessage("cloudConfig:[${config.config_code!!}].... 下载成功了, 更新configcode:${config.config_code}的config_max_version:${config.version}", tag)
                // On success, the stored config version becomes config_version for positive
                // versions, else the raw version, matching the value sent to onSuccess.
                dirConfig.updateConfigVersion(config.config_code,
                        if (config.version > 0) config.config_version else config.version)
                controller.notifier().onSuccess(ConfigState(config.config_code, config.type, config.version,
                        if (config.version > 0) config.config_version else config.version,
                        responseV3.product_version))
            }
            // The stat map, when present, is sent as a custom event for both outcomes.
            trace.toStatMap(context)?.let {
                iLogic.recordCustomEvent(context, "10010", "10011", it)
            }
        }
    }

    /**
     * 处理kit返回的单个配置项，成功返回true
     */
    private fun loadKitConfig(context: Context, config: ConfigTask, productVersion: Int): Boolean {
        // No item means no trace; the result then defaults to true and the finally block reports
        // nothing.
        val trace = config.updateConfigItem?.let { iLogic.createTrace(it) }
        val tag = "${config.updateConfigItem?.config_code}]"
        return try {
            val downloadResult = config.downloadResult
            if (downloadResult != null) {
                logMessage("${downloadResult.configInfo?.configCode}", tag)
            }
            logMessage("${downloadResult?.filePath}", tag)
            logMessage("配置项downloadRet :  [$downloadResult]", tag)
            logMessage("${downloadResult?.filePath}]", tag)
            // An empty sourceTag means the file is a signed envelope, so it is verified and
            // unpacked to temp_config; otherwise it is copied as-is to temp_file.
            if (TextUtils.isEmpty(downloadResult?.configInfo?.sourceTag)) {
                if (downloadResult != null) {
                    downloadResult.filePath = verifySignedConfig(downloadResult.filePath, downloadResult.configInfo?.configCode)
                }
            } else if (downloadResult != null) {
                downloadResult.filePath = copyKitToLocal(downloadResult.filePath, downloadResult.configInfo)
            }
            // An empty path after verification is only logged; processing still depends on
            // downloadResult.isSuccess.
            if (downloadResult?.filePath.isNullOrEmpty()) {
                logMessage("校验配置文件结果 :  [${downloadResult?.filePath}", tag)
            }
            if (downloadResult?.isSuccess == true) {
                logMessage("${downloadResult.configInfo?.configCode}]下载校验成功，文件目录为: ${downloadResult.filePath}", tag)
                logMessage("配置项downloadRet :  [$downloadResult]", tag)
                // Uses the same type-to-processor mapping as downloadConfig.
                when (config.updateConfigItem?.type) {
                    2 -> {
                        logMessage("开始解压配置项[${downloadResult.configInfo?.configCode}] 并存放至文件目录", tag)
                        FileConfigProcessor(dirConfig, downloadResult, trace).process()
                    }
                    1 -> {
                        logMessage("开始解压配置项[${downloadResult.configInfo?.configCode}", tag)
                        logMessage("开始解压配置项tempConfigFile+[${downloadResult.filePath}", tag)
                        DatabaseConfigProcessor(dirConfig, downloadResult, trace).process()
                    }
                    3 -> {
                        logMessage("开始解压配置项[${downloadResult.configInfo?.configCode}", tag)
                        PluginConfigProcessor(dirConfig, downloadResult, trace).process()
                    }
                    else -> logMessage("未知的配置项${downloadResult.configInfo?.configCode}", tag)
                }
            } else if (downloadResult != null) {
                logMessage("${downloadResult.configInfo?.configCode}", tag)
            }
            // The result is the trace's success, or true when there is no trace.
            trace?.isSuccess ?: true
        } catch (e: Throwable) {
            trace?.onError(e)
            false
        } finally {
            // Unlike downloadConfig, a failure here goes only to the listener and sets no retry
            // flags; success updates the stored version and notifies with the kit's
            // productVersion.
            if (trace != null) {
                if (!trace.isSuccess) {
                    stateListener.onConfigUpdateFailed(config.updateConfigItem?.type!!, config.updateConfigItem?.config_code!!,
                            trace.errorCode,
                            IllegalStateException("${config.updateConfigItem?.config_code}${trace.errorMessage}"))
                } else {
                    dirConfig.updateConfigVersion(config.updateConfigItem!!.config_code,
                            if (config.updateConfigItem!!.version > 0) config.updateConfigItem!!.config_version
                            else config.updateConfigItem!!.version)
                    controller.notifier().onSuccess(ConfigState(config.updateConfigItem!!.config_code,
                            config.updateConfigItem!!.type, config.updateConfigItem!!.version,
                            if (config.updateConfigItem!!.version > 0) config.updateConfigItem!!.config_version
                            else config.updateConfigItem!!.version,
                            productVersion))
                }
            }
            trace?.toStatMap(context)?.let {
                iLogic.recordCustomEvent(context, "10010", "10011", it)
            }
        }
    }

    /**
     * Kit模式检查配置项是否已存在
     */
    private fun isLocalConfigsReady(configList: List<String>): Boolean {
        // Empty codes are ignored; the first code whose max local version is Int.MIN_VALUE makes
        // the answer false, and an empty list gives true.
        configList.forEach {
            if (!it.isNullOrEmpty()
                    && getLocalConfigVersion(it) == Int.MIN_VALUE) {
                logMessage("checkConfigList 本地没有的配置configcode : $it")
                return false
            }
        }
        return true
    }

    /**
     * 加载kit返回的配置项，全部成功时返回true
     */
    private fun loadKitSources(configCode: List<String>, context: Context,
                               itemList: List<ConfigTask>, productId: String,
                               productVersion: Int): Boolean {
        // size is the task count and serves as the progress denominator.
        val size = itemList.size
        var result = true
        var count = 0
        for (task in itemList) {
            // A null item version counts as 0, which is the disabled case below.
            val version = task.updateConfigItem?.version ?: 0
            val localVersion = getLocalVersion(task.updateConfigItem?.config_code!!)
            logMessage("loadAllKitSource config code : ${task.updateConfigItem?.config_code}")
            logMessage("loadAllKitSource local configCacheVersion : $localVersion")
            logMessage("loadAllKitSource kit : ${task.updateConfigItem?.config_version}")
            count++
            var type = 3
            // Equal local version with no inline content means already present; equal with inline
            // content, or local below server, triggers a load. A higher local version is rejected
            // for plugins and treated as present otherwise. For example: local 3 with server 5
            // loads; local 5 with server 5 and no content skips; local 7 with server 5 and type 1
            // reports -5.
            if (version > 0) {
                if (localVersion == version && task.updateConfigItem?.content == null) {
                    task.updateConfigItem?.let { reportItemExists(it) }
                } else if (localVersion <= version) {
                    logMessage("start download ConfigItem: $task", "Down[${task.updateConfigItem!!.config_code}]")
                    stateListener.onConfigLoading(task.updateConfigItem?.type!!, task.updateConfigItem?.config_code!!, version)
                    synchronized(lock) {
                        updatingConfigCodes.add(task.updateConfigItem!!.config_code!!)
                    }
                    // Only loaded items affect the result; skipped, deleted or rejected items
                    // leave it unchanged.
                    result = result and loadKitConfig(context, task, productVersion)
                } else {
                    if (task.updateConfigItem?.type == 3) {
                        reportVersionInvalid(task.updateConfigItem!!, localVersion)
                    } else {
                        task.updateConfigItem?.let { reportItemExists(it) }
                    }
                }
            } else if (version == -1) {
                if (task.updateConfigItem?.type == 3) {
                    reportVersionInvalid(task.updateConfigItem!!, localVersion)
                } else {
                    val moduleId = task.updateConfigItem?.config_code!!
                    // 未指定类型时按本地已存在的文件确定类型
                    if (task.updateConfigItem?.type == null) {
                        // Without a type, the stored file is probed as type 1, then type 2; if
                        // neither exists, type stays 3 and the path below is built for type 3.
                        if (File(dirConfig.getConfigFilePath(moduleId, getLocalVersion(moduleId), 1)).exists()) {
                            type = 1
                        } else if (File(dirConfig.getConfigFilePath(moduleId, getLocalVersion(moduleId), 2)).exists()) {
                            type = 2
                        }
                    } else {
                        type = task.updateConfigItem?.type!!
                    }
                    val file = File(dirConfig.getConfigFilePath(moduleId, getLocalVersion(moduleId), type))
                    // An existing file is deleted through dirConfig and announced with the item's
                    // configInfo and path; a missing file is reported invalid with the server
                    // version.
                    if (file.exists()) {
                        dirConfig.deleteConfig(moduleId, type, file)
                        logMessage("start delete local ConfigItem: $file", "Clean")
                        task.downloadResult!!.configInfo?.let {
                            stateListener.onConfigFileRemoved(it, file.path)
                        }
                    } else {
                        logMessage("unavailable module was found $moduleId", "Clean")
                        task.updateConfigItem?.let { reportVersionInvalid(it, version) }
                    }
                }
            } else if (version == -2) {
                // Version -2 means the code is unknown to the backend; it is reported with type 0.
                reportConfigNotFound(task.updateConfigItem!!.config_code!!, 0)
            } else if (version == 0) {
                // Version 0 means the code is disabled on the backend; it is reported as -3 with
                // type 0.
                val message = "后台已停用配置，配置项code [${task.updateConfigItem!!.config_code!!}]，请检查对应配置项是否正确！！"
                logger.warn("DataSource", message)
                stateListener.onConfigUpdateFailed(0, task.updateConfigItem?.config_code!!, -3, IllegalArgumentException(message))
            }
            // Per-item progress is count/size*100, clamped to 5..99 and truncated. For example,
            // with 3 tasks the first gives 33 and the last gives 100, which is clamped to 99; with
            // 40 tasks the first gives 2.5, which is raised to 5.
            var percent = count.toFloat() / size * 100
            if (percent < 5.0f) {
                percent = 5.0f
            }
            if (percent >= 100.0f) {
                percent = 99.0f
            }
            // Progress failures, including the non-null assertions on type and version, are logged
            // and do not stop the loop.
            try {
                logMessage("start update progress percent : $percent", "Down[${task.updateConfigItem?.config_code}]")
                val progress = UpdateProgress(productVersion, productId, configCode, taskConfigCodes(itemList), percent.toInt())
                notifyProgress(progress, ConfigState(task.updateConfigItem?.config_code!!,
                        task.updateConfigItem?.type!!, task.updateConfigItem?.version!!,
                        (if (task.updateConfigItem?.version!! > 0) task.updateConfigItem?.config_version
                        else task.updateConfigItem?.version)!!,
                        productVersion))
            } catch (e: Throwable) {
                logMessage("start update progress throwable : $e", "Down[${task.updateConfigItem?.config_code}]")
            }
        }
        // The product's last check time is stored only when every load succeeded.
        if (result) {
            controller.storage().putLong("$productId-lastCheckUpdateTime", System.currentTimeMillis())
        }
        return result
    }

    /**
     * 处理检查更新返回的配置项，全部成功时返回true
     */
    private fun applyConfigItems(configCode: List<String>, context: Context, useItems: List<UpdateConfigItem>,
                                 productId: String, responseV3: CheckUpdateConfigResponse): Boolean {
        // size counts all items, including those dropped by the version filter, so progress is
        // relative to the full list.
        val size = useItems.size
        // Items whose version is null are dropped before the loop.
        val validItems = useItems.filter {
            try {
                it.version != null
            } catch (e: Throwable) {
                false
            }
        }
        var result = true
        var count = 0
        for (item in validItems) {
            val version: Int
            val localVersion: Int
            // For version 0 or below, both stored versions are overwritten with the server value
            // before branching; any throw here skips the item without counting it.
            try {
                version = item.version ?: 0
                localVersion = getLocalVersion(item.config_code)
                if (version <= 0) {
                    dirConfig.updateConfigVersion(item.config_code, item.version)
                    dirConfig.updateVersion(item.config_code, item.version)
                }
            } catch (e: Throwable) {
                continue
            }
            count++
            var type = 3
            // Follows the same decision table as loadKitSources, but loads go through
            // downloadConfig, and removals are reported with onConfigRemoved.
            if (version > 0) {
                if (localVersion == version && item.content == null) {
                    reportItemExists(item)
                } else if (localVersion <= version) {
                    logMessage("start download ConfigItem: $item", "Down[${item.config_code}]")
                    stateListener.onConfigLoading(item.type, item.config_code, version)
                    synchronized(lock) {
                        updatingConfigCodes.add(item.config_code)
                    }
                    // result turns false only from downloads; other outcomes are reported and
                    // leave it unchanged.
                    result = result and downloadConfig(context, item, responseV3)
                } else {
                    if (item.type == 3) {
                        reportVersionInvalid(item, localVersion)
                    } else {
                        reportItemExists(item)
                    }
                }
            } else if (version == -1) {
                // Plugins (type 3) are not removed this way and are reported invalid in the else
                // branch.
                if (item.type != 3) {
                    val moduleId = item.config_code
                    // 未指定类型时按本地已存在的文件确定类型
                    if (item.type == null) {
                        if (File(dirConfig.getConfigFilePath(moduleId, getLocalVersion(moduleId), 1)).exists()) {
                            type = 1
                        } else if (File(dirConfig.getConfigFilePath(moduleId, getLocalVersion(moduleId), 2)).exists()) {
                            type = 2
                        }
                    } else {
                        type = item.type
                    }
                    val file = File(dirConfig.getConfigFilePath(moduleId, getLocalVersion(moduleId), type))
                    if (file.exists()) {
                        dirConfig.deleteConfig(moduleId, type, file)
                        logMessage("start delete local ConfigItem: $file", "Clean")
                        // The removal is reported with the resolved type, the server version and
                        // the deleted path.
                        stateListener.onConfigRemoved(type, item.config_code, version, file.path)
                    } else {
                        logMessage("unavailable module was found $moduleId", "Clean")
                        reportVersionInvalid(item, version)
                    }
                } else {
                    reportVersionInvalid(item, localVersion)
                }
            } else if (version == -2) {
                reportConfigNotFound(item.config_code, item.type)
            } else if (version == 0) {
                val message = "后台已停用配置，配置项code [${item.config_code}]，请检查对应配置项是否正确！！"
                logger.warn("DataSource", message)
                stateListener.onConfigUpdateFailed(item.type ?: 0, item.config_code, -3, IllegalArgumentException(message))
            }
            // Uses the same clamped percentage as loadKitSources; the codes list comes from the
            // whole response.
            var percent = count.toFloat() / size * 100
            if (percent < 5.0f) {
                percent = 5.0f
            }
            if (percent >= 100.0f) {
                percent = 99.0f
            }
            try {
                logMessage("start update progress percent : $percent", "Down[${item.config_code}]")
                val progress = UpdateProgress(responseV3.product_version, productId, configCode,
                        configCodes(responseV3.item), percent.toInt())
                notifyProgress(progress, ConfigState(item.config_code, if (item.type == null) 0 else item.type,
                        item.version, if (item.version > 0) item.config_version else item.version,
                        responseV3.product_version))
            } catch (e: Throwable) {
                logMessage("start update progress throwable : $e", "Down[${item.config_code}]")
            }
        }
        // Stamps the product's last check time only when every download in the round succeeded.
        if (result) {
            controller.storage().putLong("$productId-lastCheckUpdateTime", System.currentTimeMillis())
        }
        return result
    }

    /**
     * Server path of a round; the finally at the end sets progress 100 and releases keyList on
     * every exit, including the early returns.
     */
    private fun doCheckUpdateV3(context: Context, checkUpdateList: List<CheckUpdateConfigItem>, productId: String,
                                keyList: List<String>) {
        try {
            logMessage("doCheckUpdateV3 will checking $checkUpdateList")
            logMessage("doCheckUpdateV3 will checking $keyList")
            // If the controller forbids networking, nothing is requested.
            if (!controller.networkEnabled()) {
                logMessage("business forbid network using !")
                controller.setProgress(100)
            } else {
                logMessage("doCheckUpdateV3 will checking under network is OK !")
                // The filter, the 15 second check, the timestamp and the claim all happen under
                // one monitor, so concurrent rounds see a consistent view.
                val checkList = synchronized(checkingConfigCodes) {
                    val uncheckedList = checkUpdateList.filter { !checkingConfigCodes.contains(it.config_code) }
                    // 15秒内没有新的配置项时不重复请求
                    val inInterval = System.currentTimeMillis() - lastRequestTime <= 15000L
                    // Returns only when every code is already in flight and the last request was
                    // at most 15000 ms ago. For example, with the last request at t=0, a call at
                    // t=10000 returns, while a call at t=20000 proceeds even with an empty list.
                    if (uncheckedList.isEmpty() && inInterval) {
                        return
                    }
                    lastRequestTime = System.currentTimeMillis()
                    // Each newly claimed code is announced through onConfigChecking.
                    checkingConfigCodes.addAll(uncheckedList.map {
                        stateListener.onConfigChecking(it.config_code.toString())
                        it.config_code
                    })
                    uncheckedList
                }
                logMessage("will checking $checkList", "RequestV3")
                val host = areaHost.getHost()
                logMessage("will url $host", "RequestV3")
                // A host that already contains the check-update path template is used as-is;
                // otherwise the template is appended before UrlBuilder builds the URL with the
                // product id.
                val url = if (host.contains("/v5/sdk/%scheckUpdate", false)) {
                    UrlBuilder.getSingleProductConfigUpdateUrl(host, "$productId")
                } else {
                    val fullHost = host + "/v5/sdk/%scheckUpdate"
                    logMessage("will add url $fullHost", "RequestV3")
                    UrlBuilder.getSingleProductConfigUpdateUrl(fullHost, "$productId")
                }
                logMessage("++ will url : $url", "RequestV3")
                // Claimed codes are released in finally, so a failed or throwing request does not
                // block them in later rounds.
                val batchResponse = try {
                    requestV3.checkUpdate(url, checkList, dirConfig.requestParams())
                } finally {
                    synchronized(checkingConfigCodes) {
                        checkingConfigCodes.removeAll(checkList.map { it.config_code })
                    }
                }
                if (batchResponse != null) {
                    // A 200 with at least one product uses the first product; a 200 with none
                    // means nothing to update and ends the round with noneedupdate; any other code
                    // is treated as no response.
                    val responseV3: CheckUpdateConfigResponse?
                    if (batchResponse.error_code == 200 && batchResponse.product != null && batchResponse.product.size > 0) {
                        responseV3 = batchResponse.product[0]
                    } else if (batchResponse.error_code == 200) {
                        logMessage("batchResponse local configs is newest, nothing configs $checkList need to update !", "Request")
                        controller.notifier().onSuccess(ConfigState("noneedupdate", -1, 0, 0, 0))
                        notifyProgress(UpdateProgress(keyList, 100), ConfigState("noneedupdate", -1, 0, 0, 0))
                        return
                    } else {
                        responseV3 = null
                    }
                    if (responseV3 != null) {
                        if (!responseV3.item.isNullOrEmpty()) {
                            // A positive product version is required before items are applied, and
                            // progress 4 is reported first.
                            if (responseV3.product_version != null && responseV3.product_version > 0) {
                                notifyProgress(UpdateProgress(responseV3.product_version, productId, keyList,
                                        configCodes(responseV3.item), 4),
                                        ConfigState("noneedupdate", -1, 0, 0, 0))
                                // When every load succeeded: store the product version, set
                                // download condition -1, send updatefinish at 100 and reset the
                                // retry policy.
                                if (applyConfigItems(keyList, context, responseV3.item, productId, responseV3)) {
                                    dirConfig.setProductVersion(responseV3.product_version)
                                    dirConfig.setDownloadCondition(-1)
                                    notifyProgress(UpdateProgress(responseV3.product_version, productId, keyList,
                                            configCodes(responseV3.item), 100),
                                            ConfigState("updatefinish", -1, 0, 0, 0))
                                    iRetryPolicy.reset()
                                } else {
                                    // When some load failed: condition 1 if any flag 1 has been
                                    // recorded, else condition 0.
                                    if (retryFlags.contains(1)) {
                                        dirConfig.setDownloadCondition(1)
                                    } else {
                                        dirConfig.setDownloadCondition(0)
                                    }
                                    // A failure is marked unless the condition is 1 and dirConfig
                                    // already has a retry pending.
                                    if (dirConfig.downloadCondition() != 1 || !dirConfig.hasPendingRetry()) {
                                        iRetryPolicy.markFailure(System.currentTimeMillis().toString())
                                    }
                                }
                                // Persists the dirConfig changes from both outcomes.
                                dirConfig.commit()
                            } else {
                                logMessage("unavailable checkUpdate Request, maxVersion is 0", "Request")
                                // Items with version 0 or below are reported as not found; a null
                                // version throws into the outer catch.
                                responseV3.item?.filter { it.version!! <= 0 }?.forEach {
                                    reportConfigNotFound(it.config_code, it.type)
                                }
                            }
                        } else {
                            logMessage("config update list is empty, need not to pull new configs", "Request")
                            // An empty item list fails every checked code with -101, still stores
                            // a positive product version and reports 100 progress.
                            reportCheckFailure(checkList)
                            responseV3.product_version?.let {
                                if (it > 0) {
                                    dirConfig.setProductVersion(it)
                                }
                            }
                            notifyProgress(UpdateProgress(responseV3.product_version, productId, keyList,
                                    configCodes(responseV3.item), 100))
                        }
                    } else {
                        logMessage("responseV3 is null , can not update configs : $checkList", "Request")
                        reportCheckFailure(checkList)
                        notifyProgress(UpdateProgress(keyList, 100), ConfigState("noneedupdate", -1, 0, 0, 0))
                    }
                } else {
                    logMessage("batchResponse is null , update exception : $checkList", "Request")
                    // A null response only sets progress; listeners get no failure here.
                    controller.setProgress(100)
                }
            }
        } catch (e: Throwable) {
            // Any unexpected throw ends with a noneedupdate progress at 100 and is handed to
            // iLogic.
            notifyProgress(UpdateProgress(keyList, 100), ConfigState("noneedupdate", -1, 0, 0, 0))
            logMessage("checkUpdateRequest failed exist exception !", "Request")
            iLogic.onUnexpectedException(e.message ?: "", e)
        } finally {
            logMessage("checkUpdateRequest end !")
            controller.setProgress(100)
            cacheManager.release(keyList)
        }
    }
}
