/*
 * Gathers one call's network event callbacks into per-instance fields and sends one summary to the
 * weak-network detector through WeakNetSendUtil when the call ends or fails. Building an instance
 * creates the statistics tracker and registers it as the detector's report proxy. A new connection
 * goes newSteam (marks reuse and reads 0-RTT), then connectStart (clears reuse and stamps the
 * start time), then connectSocketEnd or raceTcpResult (socket time), then connectEnd or
 * connectFailed (connect cost). responseHeadersEnd and responseBodyEnd fill in QUIC RTT and loss
 * rate. callEnd or callFailed reads all these fields, so they must come last.
 */
package com.heytap.nearx.okhttp.extension.weaknetdetect

import android.os.SystemClock

import com.heytap.common.Logger
import com.heytap.nearx.okhttp.extension.track.detail
import com.heytap.nearx.okhttp3.Call
import com.heytap.nearx.okhttp3.Connection
import com.heytap.nearx.okhttp3.Protocol
import com.heytap.nearx.okhttp3.internal.connection.RealConnection
import com.heytap.nearx.statistics.StatisticsTracker
import com.heytap.nearx.taphttp.statitics.HttpStatHelper

import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress

class WeakNetDetect(statHelper: HttpStatHelper) {

  /**
   * The thread id is taken once, from the thread that builds the instance, and stays in every
   * later log line.
   */
  private val TAG: String = "WeakNetDetect ${Thread.currentThread().id}"
  internal val logger: Logger = statHelper.logger
  /**
   * Passing this to proxyTrack in init reads it, so the tracker is in fact created during
   * construction.
   */
  private val trackAdapter by lazy {
    StatisticsTracker.create(statHelper.context, statHelper.statisticSdkCaller, logger)
  }

  //判断整个call的执行成功失败
  private var callSuccess = false

  //判断dns是否成功
  private var dnsSuccess = false

  //判断连接(tcp握手 or quic 握手)是否成功
  private var connectSuccess = false

  //失败原因，取异常类名
  private var connectFailReason = ""

  /**
   * Stays 0.0 unless calQuicInfo parses an HTTP/3 report, and is -1.0 when that report shows no
   * bytes sent.
   */
  private var lossRate = 0.0
  private var rtt = 0
  private var connectCostTime = 0L
  private var socketCostTime = 0L
  private var protocolStr = ""
  private var connStartTime = 0L
  /**
   * Starts true and is cleared only by connectStart, so a call that never opens a connection is
   * treated as reusing one.
   */
  private var isReuse = true
  private var isZeroRtt = false

  init {
    WeakNetSendUtil.proxyTrack(trackAdapter, logger)
  }

  /**
   * 连接建立结束
   */
  fun connectEnd(call: Call, protocol: Protocol?) {
    logger.debug(TAG, "connectEnd ${call?.request()?.url()}")
    connectSuccess = true
    // A null protocol becomes the text "null" here, which never matches HTTP/3 and so falls to
    // socketCostTime.
    protocolStr = protocol.toString()
    // For HTTP/3 without 0-RTT the cost is measured from the first connectStart, e.g. start 1000
    // and now 1250 give 250 ms. 0-RTT gives 0. Other protocols reuse the TCP time from
    // connectSocketEnd or raceTcpResult.
    connectCostTime = if (protocolStr == Protocol.HTTP_3.toString()) {
      if (isZeroRtt) {
        0
      } else {
        SystemClock.uptimeMillis() - connStartTime
      }
    } else {
      socketCostTime
    }
  }

  /**
   * 建立tcp连接结束
   */
  fun connectSocketEnd(call: Call) {
    logger.debug(TAG, "connectSocketEnd ${call?.request()?.url()}")
    socketCostTime = SystemClock.uptimeMillis() - connStartTime
  }

  /**
   * dns结束
   */
  fun dnsEnd(call: Call, inetAddressList: List<InetAddress>) {
    logger.debug(TAG, "dnsEnd ${call?.request()?.url()}")
    // An empty address list counts as a DNS failure.
    dnsSuccess = inetAddressList?.isNotEmpty() == true
  }

  /**
   * 请求结束
   */
  fun callEnd(call: Call) {
    logger.debug(TAG, "callEnd ${call?.request()?.url()}")
    callSuccess = true
    // With no connectStart since newSteam, no DNS or handshake took place for this call, so both
    // are reported as successful with zero cost.
    if (isReuse) {
      dnsSuccess = true
      connectSuccess = true
      connectCostTime = 0
    }
    sendToWeakNetDetect()
  }

  /**
   * 连接失败
   */
  fun connectFailed(call: Call, ioe: IOException, protocol: Protocol?) {
    logger.debug(TAG, "connectFailed ${call.request().url()} ex " + ioe.detail())
    connectSuccess = false
    // A null protocol keeps the protocol recorded earlier, for example by connectionAcquired.
    protocol?.let { protocolStr = it.toString() }
    connectCostTime = if (protocolStr == Protocol.HTTP_3.toString()) {
      if (isZeroRtt) {
        0
      } else {
        SystemClock.uptimeMillis() - connStartTime
      }
    } else {
      socketCostTime
    }
  }

  /**
   * 整个call异常结束
   */
  fun callFailed(call: Call, ioe: Throwable) {
    logger.debug(TAG, "callFailed ${call.request().url()} ex " + ioe.detail())
    callSuccess = false
    // Only the exception class name is reported. This field is never reset, so it keeps its value
    // for any later send from this instance.
    connectFailReason = ioe.javaClass.name
    sendToWeakNetDetect()
  }

  /**
   * 获取连接
   */
  fun connectionAcquired(call: Call, connection: Connection) {
    logger.debug(TAG, "connectionAcquired ${call.request().url()}")
    protocolStr = connection.protocol().toString()
  }

  fun connectStart(call: Call, inetSocketAddress: InetSocketAddress) {
    logger.debug(TAG, "connectStart ${call.request().url()}")
    // Only the first attempt sets the start, so retries are timed from the first connectStart and
    // not from their own start.
    if (connStartTime == 0L) {
      connStartTime = SystemClock.uptimeMillis()
    }
    isReuse = false
    dnsSuccess = inetSocketAddress.address.hostAddress != null
  }

  fun responseBodyEnd(call: Call, connection: Connection) {
    logger.debug(TAG, "responseBodyEnd ${call.request().url()}")
    calQuicInfo(call, connection)
  }

  fun responseHeadersEnd(call: Call, connection: Connection) {
    logger.debug(TAG, "responseHeadersEnd ${call.request().url()}")
    calQuicInfo(call, connection)
  }

  /**
   * 发送数据至 weakNetDetect
   */
  private fun sendToWeakNetDetect() {
    WeakNetSendUtil.send(callSuccess, dnsSuccess, connectSuccess, connectFailReason,
        connectCostTime, lossRate, rtt, logger)
  }

  fun newSteam(call: Call) {
    logger.debug(
        TAG,
        "newSteam:" + call.request().url() + ", is0Rtt:" + call.request().isZeroRtt()
    )
    isReuse = true
    isZeroRtt = call.request().isZeroRtt()
  }

  /**
   * Only a winning race updates the field. The parameter shadows it, hence this.
   */
  fun raceTcpResult(call: Call, success: Boolean, socketCostTime: Long) {
    logger.debug(TAG, "raceTcpResult ${call.request().url()}， success：$success")
    if (success) {
      this.socketCostTime = socketCostTime
    }
  }

  /**
   * 解析 quic 上报信息，计算 rtt 与丢包率
   */
  private fun calQuicInfo(call: Call, connection: Connection) {
    logger.debug(TAG, "calQuicInfo ${call.request().url()}")
    val isHttps3Con = protocolStr.equals(Protocol.HTTP_3.toString())
    if (connection is RealConnection && isHttps3Con) {
      val quicInfo = connection.getQuicReportInfo()
      // The report is used only if it starts with "##". It then splits on ';' into fields where
      // index 0 is RTT, 4 is lost bytes, 6 is sent bytes, and a 1 at index 12 marks migration. It
      // needs at least 13 fields, and each of those must parse as an integer.
      if (quicInfo.startsWith("##")) {
        val realQuicInfo = quicInfo.substring(2)
        val quicInfos = realQuicInfo.split(';')
        val temRtt = quicInfos[0].toInt()
        val lostBytes = quicInfos[4].toInt()
        val sentBytes = quicInfos[6].toInt()
        // On migration the connect cost is zeroed, even if connectEnd set it.
        val mConnectionMigration = quicInfos[12].toInt() == 1
        rtt = temRtt
        if (mConnectionMigration) {
          connectCostTime = 0L
        }
        var temLossRate: Double
        // Example: lost 10 of 1000 sent bytes gives 0.01. Zero bytes sent gives -1.0, which avoids
        // dividing by zero.
        if (sentBytes > 0) {
          logger.debug(TAG, "lost_bytes: $lostBytes, sent_bytes: $sentBytes")
          temLossRate = lostBytes.toDouble() / sentBytes
        } else {
          temLossRate = -1.0
        }
        // This runs after both headers and body, so the body-end values overwrite the header-end
        // ones.
        lossRate = temLossRate
        logger.debug(TAG, "s_rtt: $rtt, lossRate: $lossRate")
      }
    }
  }
}
