package com.garvovex.edit.music.repository.memory.page

import android.util.Log
import com.blankj.utilcode.util.GsonUtils
import com.garvovex.edit.music.bean.AppConfigResponseBean
import com.garvovex.edit.music.repository.api.MusicApiService
import com.garvovex.edit.music.utils.AnalyticsHelper
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * The flow is cold, so every collection sends a new request and emits exactly one value.
 */
fun MusicApiService.getConfig(): Flow<AppConfigResponseBean> = flow {
    val t = try {
        val versionname = "2.1.0"
        val channe = AnalyticsHelper.INSTANCE.getChannel()
        val responseBody = readConfig(versionname, channe)
        val data = responseBody.string()
        // A decode failure is printed, and parsing continues with empty content instead of going
        // to the outer catch.
        val contentStr = try {
            decodeBody(data)
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
        GsonUtils.getGson().fromJson(contentStr, AppConfigResponseBean::class.java)
    } catch (e: Exception) {
        if (e is CancellationException) throw e
        // Any failure yields a default bean, so collectors always get a value.
        Log.i("yyyyyyy", "getConfig  e = ${e.message}")
        e.printStackTrace()
        AppConfigResponseBean()
    }
    emit(t)
}

/**
 * The config protocol's body decoding. The config server sends the config as plain JSON, so the
 * body passes through unchanged.
 */
fun decodeBody(data: String): String = data
