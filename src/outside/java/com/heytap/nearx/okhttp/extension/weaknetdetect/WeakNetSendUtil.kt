/*
 * Links this HTTP extension to the optional weak-network detection SDK. It first checks whether
 * the SDK can be called at all. It then registers a callback that copies the SDK's detection
 * results into a StatisticsTracker event. It also hands each call's summary to the SDK's HttpCall
 * scoring. Every SDK call sits inside try/catch, so a missing or failing SDK only produces a log
 * line.
 */
package com.heytap.nearx.okhttp.extension.weaknetdetect

import com.heytap.common.Logger
import com.heytap.nearx.statistics.StatisticsTracker
import com.heytap.weaknetdetect.WeakNetDetectHelper
import com.heytap.weaknetdetect.WeakNetDetectTrack
import com.heytap.weaknetdetect.httpCall.HttpCall
import com.heytap.weaknetdetect.httpCall.HttpCallData

object WeakNetSendUtil {

  private val TAG: String = "WeakNetSendUtil ${Thread.currentThread().id}"

  /**
   * 是否sdk接入
   */
  val isSupportDetect by lazy {
    try {
      WeakNetDetectHelper.getIsInit()
      true
    } catch (e: Throwable) {
      false
    }
  }

  /**
   * Registration happens only when the SDK is present, and a failure to register is logged, not
   * thrown.
   */
  fun proxyTrack(trackAdapter: StatisticsTracker, logger: Logger) {
    logger.debug(TAG, "register weakNetDetect Track proxy, isSupportDetect:$isSupportDetect")
    if (!isSupportDetect) {
      return
    }
    try {
      WeakNetDetectHelper.setInfoReport(object : WeakNetDetectTrack {
        override fun detectResultTrack(trackMap: MutableMap<String, Double>): Boolean {
          // Params left from an earlier report are cleared first, so each event carries only this
          // map.
          if (trackAdapter.clearParams()) {
            logger.debug(TAG, "trackAdapter has data, finish clear")
          }
          try {
            trackAdapter.apply {
              val iterator = trackMap.entries.iterator()
              logger.debug(TAG,"trackMap size: ${trackMap.size}")
              while (iterator.hasNext()) {
                val next = iterator.next()
                logger.debug(TAG, "trackMap, key: ${next.key}, value: ${next.value}")
                // Each Double value is stored as its string form.
                putParam(next.key, next.value.toString())
              }
              // All entries go out as a single event under fixed identifiers.
              track(20214, "10000", "10013")
            }
          } catch (e: Exception) {
            logger.e(TAG, "detectResultTrack, $e")
            // Any failure while building or tracking the event reports false to the SDK, and
            // success reports true.
            return false
          }
          return true
        }
      })
      logger.debug(TAG, "register weakNetDetect Track proxy success")
    } catch (e: Throwable) {
      logger.e(TAG, "register weakNetDetect Track proxy exception: $e")
    }
  }

  fun send(
      callSuccess: Boolean,
      dnsSuccess: Boolean,
      connectSuccess: Boolean,
      connectFailReason: String,
      connectCostTime: Long,
      lossRate: Double,
      rtt: Int,
      logger: Logger
  ) {
    logger.debug(TAG, "start send")
    // If the SDK is missing or not initialised, the summary is dropped without calling HttpCall.
    if (!isEnableDetect(logger)) {
      return
    }
    try {
      HttpCall.setHttpCallScore(HttpCallData(callSuccess,
          dnsSuccess,
          connectSuccess,
          connectFailReason,
          connectCostTime,
          lossRate,
          rtt))
      logger.debug(
          TAG,
          "send end, callSuccess: $callSuccess, dnsSuccess: $dnsSuccess, connectSuccess: $connectSuccess,connectFailReason: $connectFailReason, connectCostTime: $connectCostTime, lossRate: $lossRate, rtt: $rtt"
      )
    } catch (e: Throwable) {
      logger.e(TAG, "send exception: $e")
    }
  }

  /**
   * Detection is enabled only when the SDK can be called and getIsInit returns true at this
   * moment.
   */
  fun isEnableDetect(logger: Logger): Boolean {
    logger.debug(TAG, "isEnableDetect, isSupportDetect:$isSupportDetect")
    return if (isSupportDetect) {
      WeakNetDetectHelper.getIsInit().apply {
        logger.debug(TAG, "isEnableDetect, isInit:$this")
      }
    } else false
  }

  fun sendAppRunningData(
      year: Int,
      month: Double,
      day: Double,
      hours: Double,
      minutes: Double,
      seconds: Double,
      logger: Logger
  ) {
  }

  fun sendAppBackRunningData(
      networkType: Int,
      wifiSpeed: Double,
      simSpeed: Double,
      logger: Logger
  ) {
  }
}
