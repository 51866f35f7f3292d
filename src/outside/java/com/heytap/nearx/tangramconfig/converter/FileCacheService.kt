package com.heytap.nearx.tangramconfig.converter

import com.heytap.common.Logger
import com.heytap.nearx.tangramconfig.CloudConfig
import com.heytap.nearx.tangramconfig.api.ConfigProvider
import com.heytap.nearx.tangramconfig.api.ConfigService
import com.heytap.nearx.tangramconfig.observable.Observable
import java.io.File
import java.util.concurrent.ConcurrentHashMap

/**
 * Keeps the latest cache directory for each config id and pushes it to the observable registered
 * under that id.
 */
class FileCacheService(
    private val cloudconfig: CloudConfig,
    private val logger: Logger
) : ConfigService {

    private val fileCache = ConcurrentHashMap<String, File>()
    private val listeners = ConcurrentHashMap<String, Observable<File>>()

    fun register(provider: ConfigProvider<*>) {
        if (provider is NativeExpressInteractionListener<*>) {
            provider.setFileListener { configId, cacheDir ->
                if (fileCache[configId] != cacheDir) {
                    fileCache[configId] = cacheDir
                    // Listeners are keyed by config id, so at most one observable receives the
                    // directory.
                    listeners.filter { it.key == configId }
                        .forEach { (_, observable) ->
                            observable.emit(cacheDir)
                        }
                    log("on File configChanged: $configId -> $cacheDir ..")
                }
            }
        }

        if (provider is FileConfigProvider) {
            provider.setFileListener { configId, cacheDir ->
                if (fileCache[configId] != cacheDir) {
                    fileCache[configId] = cacheDir
                    listeners.filter { it.key == configId }
                        .forEach { (_, observable) ->
                            observable.emit(cacheDir)
                        }
                    log("on File configChanged: $configId -> $cacheDir ..")
                }
            }
        }
    }

    private fun log(msg: Any, tag: String = "FileService") {
        logger.info(tag, msg.toString())
    }
}
