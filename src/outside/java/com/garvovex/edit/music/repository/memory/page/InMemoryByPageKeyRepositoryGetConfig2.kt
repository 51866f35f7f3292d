/*
 * Cold flow that fetches the config for the current channel, decodes the response text with
 * TimestampParser, parses it with Gson and emits one AppConfigResponseBean; if anything fails
 * before that emit, a default bean is emitted instead.
 */
package com.garvovex.edit.music.repository.memory.page

import android.util.Log
import com.blankj.utilcode.util.GsonUtils
import com.garvovex.edit.music.bean.AppConfigResponseBean
import com.garvovex.edit.music.utils.AdDeviceState
import network.TimestampParser
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class InMemoryByPageKeyRepositoryGetConfig2(private val repository: InMemoryByPageKeyRepository) :  Flow<AppConfigResponseBean> {

    public override suspend fun collect(collector: FlowCollector<AppConfigResponseBean>) {
        var emitted = false
        try {
            val appChannelValue = AdDeviceState.getChannel()
            val readString = repository.MusicApi.readConfig("2.2.8", appChannelValue)
            val str = readString.string()
            // Decode failures are logged and rethrown here, so they reach the default-bean branch below.
            val decode = try { TimestampParser.decode(str) } catch (e: Exception) { e.printStackTrace(); throw e }
            val appConfig = GsonUtils.getGson().fromJson(decode, AppConfigResponseBean::class.java)
            // Set just before emit, so an exception thrown downstream by emit is rethrown rather
            // than followed by a second, default value.
            emitted = true
            collector.emit(appConfig)
        } catch (e: Exception) {
            if (emitted) throw e
            // The fallback still gives the collector exactly one value.
            collector.emit( AppConfigResponseBean())
            Log.i("yyyyyyy", "getConfig  e = " + e.message)
            e.printStackTrace()
        }
    }
}
