/*
 * Turns state changes of one config's trace into emissions of the config code on an Observable,
 * and maps each emission to a query result. A call to query registers this object as an observer
 * of the trace. Each state change reaches onStateChanged through invoke, and that method decides
 * whether to publish. A new subscriber gets an immediate event only if the trace already has a
 * usable state. Each publish emits the code and sets the published flag. After that, only network
 * updates or changes the trace reports publish again. Disposing the observable unregisters this
 * object from the trace.
 */
package com.heytap.nearx.tangramconfig.converter

import com.heytap.nearx.tangramconfig.CloudConfig
import com.heytap.nearx.tangramconfig.bean.ConfigStates
import com.heytap.nearx.tangramconfig.bean.QueryParams
import com.heytap.nearx.tangramconfig.observable.ConfigObserver
import com.heytap.nearx.tangramconfig.observable.Observable
import com.heytap.nearx.tangramconfig.observable.ObservableSource
import com.heytap.nearx.tangramconfig.observable.TaskScheduler
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean

private class ConfigObservable<T>(
    private val cloudConfig: CloudConfig,
    configCode: String
) : ConfigSubject<T>(cloudConfig, configCode), ConfigObserver, (Int) -> Unit {

    /**
     * The trace is looked up once per instance, and every state check and description below reads
     * from it.
     */
    private val configTrace = cloudConfig.configTrace(configCode)
    /**
     * Once set, this flag stops later load or failure states from publishing again. Only a
     * net-updated or changed state gets past it, and no code here clears it.
     */
    private val published = AtomicBoolean(false)

    private val observable: Observable<String> = Observable.create(
        object : ObservableSource<String> {
            override fun subscribe(subscriber: (String) -> Unit) {
                // Subscribing replays the current state. If the config is initialized, the
                // subscriber fires only when the trace is already loaded or failed. If it is not
                // initialized, it fires only when the trace is net-updated or failed. In every
                // other case it returns without emitting, and a later onStateChanged call
                // publishes instead.
                val configState: Int = configTrace.state()
                val event = when {
                    cloudConfig.isInitialized() -> {
                        if (ConfigStates.isLoaded(configState)
                            || ConfigStates.isFailed(configState)
                        ) {
                            "onConfigSubscribed, fireEvent user localResult ${configTrace.describe()}"
                        } else {
                            return
                        }
                    }
                    !ConfigStates.isNetUpdated(configState)
                            && !ConfigStates.isFailed(configState) -> {
                        cloudConfig.logger().debug(logTag(), "onConfigSubscribed, wait for Init ...")
                        return
                    }
                    else -> {
                        "onConfigSubscribed, fireEvent with netResult $configState"
                    }
                }
                publish(event)
            }

        }, {
            // The dispose callback unregisters this object so the trace stops calling invoke for a
            // subscription that is gone.
            configTrace.unregisterObserver(this)
            cloudConfig.logger().debug(logTag(), "onDisposed, unregister current observable ... ")
        }
    )

    /**
     * Implementing (Int) -> Unit lets the trace use this object directly as its state callback.
     */
    override fun invoke(state: Int) {
        onStateChanged(state)
    }

    fun onStateChanged(eventState: Int) {
        // A network update, or a state the trace reports as changed, always publishes, even after
        // an earlier publish.
        val passedNetResult = ConfigStates.isNetUpdated(eventState) || configTrace.isChanged(eventState)
        val event = when {
            passedNetResult -> {
                "onConfigChanged, fireEvent with state: ${configTrace.describe()}..."
            }
            // Before initialization nothing is published, and at most one first-time load or
            // failure event gets through.
            !cloudConfig.isInitialized() || published.get() -> {
                cloudConfig.logger().debug(
                    logTag(), "onConfigStateChanged,  needn't fireEvent, state: ${configTrace.describe()}"
                )
                return
            }
            // A local load counts as the first event only while the network check has not yet
            // happened.
            ConfigStates.isLoaded(eventState) && !cloudConfig.isNetChecked() -> {
                "onConfigLoaded, fireEvent for first time, state: ${configTrace.describe()}"
            }
            ConfigStates.isFailed(eventState) -> {
                "onConfigFailed, fireEvent for first time, state: ${configTrace.describeState(true)}"
            }
            else -> {
                cloudConfig.logger().debug(
                    logTag(),
                    "onConfigStateChanged,  need not fireEvent, state: ${configTrace.describe()}"
                )
                return
            }
        }
        this.publish(event)
    }

    private fun publish(event: String) {
        // Only the config code is emitted. The map step in query then re-runs queryResult, so each
        // emission reads fresh data.
        observable.emit(configCode())
        published.set(true)
        cloudConfig.logger().debug(logTag(), event)
    }

    override fun onError(e: Throwable) {
        observable.emitError(e)
    }

    @Suppress("UNCHECKED_CAST")
    override fun <R> query(queryParams: QueryParams, adapter: ResultAdapter): R? {
        // Registration happens on every query call, before the observable chain is built, so later
        // state changes reach onStateChanged.
        configTrace.registerObserver(this)
        // On the default scheduler, a null result or a File with an empty name is reported through
        // onError and maps to null. Any other result is cast to R.
        return observable.observeOn(TaskScheduler.defaultScheduler()).map {
            val result = queryResult<T, R>(queryParams, adapter)
            when (result) {
                null -> {
                    onError(IllegalStateException("未匹配到符合条件的数据"))
                    null
                }
                is File -> {
                    if (result.name.isNotEmpty()) {
                        result as R
                    } else {
                        onError(IllegalStateException("未匹配到符合条件的文件"))
                        null
                    }
                }
                else -> {
                    result as R
                }
            }
        } as R
    }
}
