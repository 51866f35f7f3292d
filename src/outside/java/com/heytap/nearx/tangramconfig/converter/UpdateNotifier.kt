/*
 * Fans update callbacks from the config out to every registered UpdateListener. Check-update and
 * version-change callbacks are posted through ThreadPoster. State changes run on TaskScheduler.
 * Either way the caller returns before any listener runs. The listener list is copy-on-write, so
 * each dispatch walks a snapshot, and a listener added during a dispatch does not get that
 * callback.
 */
package com.heytap.nearx.tangramconfig.converter

import com.heytap.nearx.tangramconfig.CloudConfig
import com.heytap.nearx.tangramconfig.api.UpdateListener
import com.heytap.nearx.tangramconfig.bean.CheckUpdateInfo
import com.heytap.nearx.tangramconfig.bean.ConfigState
import com.heytap.nearx.tangramconfig.observable.TaskScheduler
import com.heytap.nearx.tangramconfig.util.ThreadPoster
import java.util.concurrent.CopyOnWriteArrayList

class UpdateNotifier(private val controller: CloudConfig) :
    UpdateListener {

    private val updateListeners =
        CopyOnWriteArrayList<UpdateListener>()

    fun addUpdateListener(updateListener: UpdateListener) {
        // The contains check uses equals, so the same listener added twice is called only once per
        // event.
        if (!updateListeners.contains(updateListener)) {
            updateListeners.add(updateListener)
        }
    }

    override fun onCheckUpdate(
        checkupdateInfo: CheckUpdateInfo,
        configVersionInfo: ConfigState
    ) {
        ThreadPoster.post {
            notifyCheckUpdate(this, checkupdateInfo, configVersionInfo)
        }
    }

    override fun onStateChanged(state: ConfigState) {
        // State changes go to TaskScheduler rather than ThreadPoster, so they may run on a
        // different thread than the other two callbacks.
        TaskScheduler.execute {
            notifyStateChanged(this, state)
        }
    }

    override fun onVersionChanged(state: ConfigState) {
        ThreadPoster.post {
            notifyVersionChanged(this, state)
        }
    }

    /**
     * These helpers take the notifier explicitly and read its listener list when the posted task
     * runs, not when it is posted.
     */
    companion object {
        private fun notifyCheckUpdate(
            notifier: UpdateNotifier,
            checkupdateInfo: CheckUpdateInfo,
            configVersionInfo: ConfigState
        ) {
            notifier.updateListeners.forEach {
                try {
                    it.onCheckUpdate(checkupdateInfo, configVersionInfo)
                } catch (throwable: Throwable) {
                    // a failing listener must not keep the others from being notified
                }
            }
        }

        private fun notifyStateChanged(notifier: UpdateNotifier, state: ConfigState) {
            // Exceptions from a listener are caught here so the loop reaches every listener.
            notifier.updateListeners.forEach {
                try {
                    it.onStateChanged(state)
                } catch (throwable: Throwable) {
                    // a failing listener must not keep the others from being notified
                }
            }
        }

        private fun notifyVersionChanged(notifier: UpdateNotifier, state: ConfigState) {
            notifier.updateListeners.forEach {
                try {
                    it.onVersionChanged(state)
                } catch (throwable: Throwable) {
                    // a failing listener must not keep the others from being notified
                }
            }
        }
    }
}
