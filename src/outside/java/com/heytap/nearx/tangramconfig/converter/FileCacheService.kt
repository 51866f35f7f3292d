/*
 * Keeps the latest cache directory for each config id and pushes each new directory to an
 * Observable for that id. register installs a file listener on a provider. Each callback updates
 * fileCache and emits to the id's observable only when the directory differs from the stored one.
 * observeFile creates the observable lazily. Both maps are concurrent because provider callbacks
 * and observers may run on different threads.
 */
package com.heytap.nearx.tangramconfig.converter

import com.heytap.common.Logger
import com.heytap.nearx.tangramconfig.CloudConfig
import com.heytap.nearx.tangramconfig.api.ConfigProvider
import com.heytap.nearx.tangramconfig.api.ConfigService
import com.heytap.nearx.tangramconfig.observable.Observable
import com.heytap.nearx.tangramconfig.observable.ObservableSource
import java.io.File
import java.util.concurrent.ConcurrentHashMap

class FileCacheService(
    private val cloudconfig: CloudConfig,
    private val logger: Logger
) : ConfigService {

    /**
     * Holds the last directory reported for each config id. It is what a new subscriber receives.
     */
    private val fileCache = ConcurrentHashMap<String, File>()
    /**
     * Holds at most one observable per config id. An entry is removed when its observable is
     * disposed.
     */
    private val listeners = ConcurrentHashMap<String, Observable<File>>()

    fun register(provider: ConfigProvider<*>) {
        if (provider is NativeExpressInteractionListener<*>) {
            provider.setFileListener { configId, cacheDir ->
                if (fileCache[configId] != cacheDir) {
                    fileCache[configId] = cacheDir
                    // Map keys are unique, so this filter yields at most the one observable for
                    // this id.
                    listeners.filter { it.key == configId }
                        .forEach { (_, observable) ->
                            observable.emit(cacheDir)
                        }
                    log("on File configChanged: $configId -> $cacheDir ..")
                }
            }
        }

        if (provider is FileConfigProvider) {
            // Handles this provider type exactly like the branch above. A provider that matches
            // both types gets both listeners installed.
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

    /**
     * Returns the observable for the config id, registering it on the first call. A new subscriber
     * gets the latest known directory at once; after disposal the id has no observable.
     */
    fun observeFile(configId: String): Observable<File> =
        listeners.getOrPut(configId) {
            Observable.create(object : ObservableSource<File> {
                override fun subscribe(subscriber: (File) -> Unit) {
                    // Nothing is emitted to a subscriber until some provider has reported a
                    // directory for the id.
                    fileCache[configId]?.let(subscriber)
                }
            }, {
                listeners.remove(configId)
            })
        }

    /**
     * Every message is logged at info level, under the FileService tag unless another is given.
     */
    private fun log(msg: Any, tag: String = "FileService") {
        logger.info(tag, msg.toString())
    }
}
