/*
 * Downloads one url over OkHttp into a file and reports through a DownloadListener. The builder
 * collects headers and the target path; execute registers the call in the shared client's calls
 * map under its url; SaveCallback streams the body to disk, posts progress and the result to the
 * main thread, and removes the map entry when the call ends.
 */
package download

import android.os.Handler
import android.os.Looper
import com.garvovex.edit.music.repository.api.ServerUrls
import com.garvovex.edit.music.utils.DownloadClientHolder
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Headers
import okhttp3.Request
import okhttp3.Response
import java.io.File
import java.io.IOException

/**
 * What a download reports; every call comes on the main thread.
 */
abstract class DownloadListener {
    abstract fun onError(error: String)

    abstract fun onFinish(file: File?)

    abstract fun onProgress(bytesRead: Long, totalBytes: Long)

    /** The same url is already downloading, so nothing new starts. */
    abstract fun onBusy(url: String)
}

/**
 * Starts building a download of this url: headers, save folder and name, then execute.
 */
fun String.httpDownload(): HttpDownload = HttpDownload(this)

class HttpDownload(private val url: String) {
    private val headers = LinkedHashMap<String, String>()
    private var savePath = ""
    private var saveName = ""

    fun addHeader(name: String, value: String) = apply { headers[name] = value }

    /** The folder, ending in a separator. */
    fun savePath(path: String) = apply { savePath = path }

    fun saveName(name: String) = apply { saveName = name }

    /**
     * Runs on the shared download client (with the server setting applied, see ServerUrls) and
     * writes the body to savePath + saveName from its start.
     */
    fun execute(listener: DownloadListener) {
        val manager = DownloadClientHolder.okHttpClient
        // One call per url: while an entry exists the request is refused with onBusy, on the
        // caller's thread.
        if (manager.calls[url] != null) {
            listener.onBusy(url)
            return
        }
        try {
            // A failed require throws IllegalArgumentException, caught below and passed to onError
            // on the caller's thread.
            require(url.isNotEmpty()) { "Url can not be null !" }
            require(savePath.isNotEmpty()) { "FilePath can not be null !" }
            val filePath = savePath + saveName
            // Offset 0 makes prepareFile delete any older file, so each run writes from byte 0.
            DownloadFileUtil.prepareFile(filePath, 0)
            val request = Request.Builder().url(url).headers(Headers.Builder().apply {
                headers.forEach { (name, value) -> add(name, value) }
            }.build()).tag(url).build()
            // The interceptor goes on a derived client, so the shared client itself stays without
            // it.
            val client = manager.okHttpClient.newBuilder().addInterceptor(ServerUrls).build()
            val call = client.newCall(request)
            // Registered before enqueue so a second execute for this url sees it as busy at once.
            manager.calls[url] = call
            call.enqueue(SaveCallback(manager, url, File(filePath), listener))
        } catch (e: Exception) {
            listener.onError(e.message.orEmpty())
        }
    }

    private class SaveCallback(
        private val manager: OkHttpManager,
        private val url: String,
        private val file: File,
        private val listener: DownloadListener,
    ) : Callback {
        private val main = Handler(Looper.getMainLooper())

        override fun onFailure(call: Call, e: IOException) {
            // Removed before the error is posted, so the listener can start the url again from
            // onError.
            manager.calls.remove(url)
            main.post { listener.onError(e.message.orEmpty()) }
        }

        override fun onResponse(call: Call, response: Response) {
            response.use {
                try {
                    if (!response.isSuccessful) {
                        // An empty reason phrase falls back to the status code, e.g. "404".
                        main.post { listener.onError(response.message.ifEmpty { response.code.toString() }) }
                        return
                    }
                    val body = response.body!!
                    // OkHttp gives -1 when the length is unknown, and that value reaches
                    // onProgress as total.
                    val total = body.contentLength()
                    var written = 0L
                    body.byteStream().use { input ->
                        file.outputStream().use { output ->
                            val buffer = ByteArray(4096)
                            while (true) {
                                val read = input.read(buffer)
                                if (read == -1) break
                                output.write(buffer, 0, read)
                                written += read
                                // A val copy of the running count, since the posted lambda runs
                                // later while written keeps growing; each chunk read posts one
                                // progress call.
                                val done = written
                                main.post { listener.onProgress(done, total) }
                            }
                        }
                    }
                    main.post { listener.onFinish(file) }
                } catch (e: Exception) {
                    // A failure after the call was cancelled is reported as "canceled" instead of
                    // the stream's message.
                    main.post { listener.onError(if (call.isCanceled()) "canceled" else e.message.orEmpty()) }
                } finally {
                    // Runs on every exit, including the early return for an unsuccessful status.
                    manager.calls.remove(url)
                }
            }
        }
    }
}
