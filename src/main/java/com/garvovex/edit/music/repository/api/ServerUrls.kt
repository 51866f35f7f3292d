package com.garvovex.edit.music.repository.api

import com.garvovex.edit.music.utils.PrefsStore
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.Response

/**
 * The servers' addresses are settings: the PrefsStore key "server_url:" + a given URL holds another
 * base for that server (a loopback stand-in in runs and tests). Without the key the given URL is
 * used. Requests are rewritten here, so absolute URLs in the API annotations follow it too.
 */
object ServerUrls : Interceptor {
    const val KEY = "server_url:"

    /** The music API, the config API and the auth API, as the code gives them. */
    private val defaults = listOf("https://order.example/", "https://config.service.example/", "http://10.0.2.2:8080/")

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val url = request.url.toString()
        val moved = move(url)
        if (moved != url) return chain.proceed(request.newBuilder().url(moved.toHttpUrl()).build())
        return chain.proceed(request)
    }

    /** The url on the server its setting names, or the url as given when no setting covers it. */
    fun move(url: String): String {
        for (base in defaults) {
            val setting = PrefsStore.getValue("", KEY + base) as String
            if (setting.isNotEmpty() && url.startsWith(base)) {
                return setting.removeSuffix("/") + "/" + url.removePrefix(base)
            }
        }
        return url
    }
}
