/*
 * Starts a JDK HttpServer on a free loopback port and points both the music host and the config
 * host at it through PrefsStore overrides. It then calls two MusicApiService methods through
 * BaseRetrofit and checks the parsed reply and the exact request URIs, in order.
 */
package com.garvovex.edit.music

import com.garvovex.edit.music.base.BaseRetrofit
import com.garvovex.edit.music.repository.api.MusicApiService
import com.garvovex.edit.music.repository.api.ServerUrls
import com.garvovex.edit.music.utils.PrefsStore
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
class MusicApiServerTest {

    @Test
    fun theMusicAndConfigCallsGoToTheServersSetInTheSettings() {
        val asked = mutableListOf<String>()
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            asked += exchange.requestURI.toString()
            // Only the collection-resources path gets the ring list; every other request gets the
            // config body.
            val body = if (exchange.requestURI.path == "/union/api/v1/q_colres") {
                """{"code":"0","rings":[{"id":11,"title":"Rain","url":"//cdn/rain.mp3"}]}"""
            } else """{"update":false}"""
            val bytes = body.toByteArray()
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
        try {
            val local = "http://127.0.0.1:${server.address.port}/"
            PrefsStore.putValue(ServerUrls.KEY + "https://order.example/", local)
            // The config override ends in config/, which is why the config request arrives with a
            // /config prefix.
            PrefsStore.putValue(ServerUrls.KEY + "https://config.service.example/", local + "config/")
            val api = BaseRetrofit.INSTANCE.create().create(MusicApiService::class.java)
            val page = runBlocking { api.queryCollectionResources("cn", "an", "pi", "1", "btp", "42", 2, 7L) }!!
            assertEquals("Rain", page.rings!![0].title)
            // getNewUrl returns the protocol-relative url with https: in front.
            assertEquals("https://cdn/rain.mp3", page.rings!![0].getNewUrl())
            val config = runBlocking { api.readConfig("1.0", "QQ") }.string()
            assertEquals("""{"update":false}""", config)
            // The arguments appear as cn, an, pi, v, btp, id, px and t, in that order.
            assertEquals("/union/api/v1/q_colres?cn=cn&an=an&pi=pi&v=1&btp=btp&id=42&px=2&t=7", asked[0])
            assertEquals("/config/v1/lj/readConfig?versionName=1.0&channel=QQ", asked[1])
        } finally {
            // Stopped in finally, so the port is released even when an assertion fails.
            server.stop(0)
        }
    }
}
