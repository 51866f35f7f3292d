/*
 * Receives audio opened or shared from other apps, turns each incoming URI into a readable File,
 * and forwards the resulting paths to SplashActivity. initContent reads the action and URIs from
 * the launching intent and then, in an IO coroutine, passes each URI to getRealFile. getRealFile
 * tries several ways to find an on-disk path and, when none of them gives a readable file, copies
 * the content into the cache directory. The collected paths go into a string list extra named
 * pathList, and then this activity finishes.
 */
package com.garvovex.edit.music.ui.activity

import android.content.ContentUris
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.util.Log
import android.webkit.MimeTypeMap
import androidx.compose.runtime.Composable
import androidx.lifecycle.lifecycleScope
import com.garvovex.edit.music.R
import com.garvovex.edit.music.base.BaseActivity
import com.garvovex.edit.music.utils.AudioUtils2
import com.garvovex.edit.music.widget.DialogViewLoading
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream

class IntentActivity : BaseActivity() {

    @Composable
    override fun InitViews() {
        DialogViewLoading()
    }

    override fun getStatusBarColor(): Pair<Boolean, Int> {
        return Pair(true, R.color.transparent)
    }

    /**
     * Each step tries one resolution method, in this order: the file-scheme path, the MediaStore
     * DATA column, document provider rules, then a downloads ID. The first step that sets realPath
     * leaves the labelled block. Returns null for a null uri or when copying the content throws,
     * and a File otherwise.
     */
    private fun getRealFile(uri: Uri?): File? {
        if (uri == null) return null

        var realPath: String? = null

        run resolve@{
            // 尝试方法1：直接从 URI 获取路径
            val path = uri.path
            if ("file" == uri.scheme && path != null && File(path).exists() && File(path).canRead()) {
                Log.d("UriPathUtils", "直接路径: $path")
                realPath = path
                return@resolve
            }

            // 尝试方法2：使用 MediaStore 获取真实路径
            // 1. 查询 MediaStore
            try {
                val projection = arrayOf(MediaStore.Audio.Media.DATA)
                // Any URI is queried for the DATA column. A provider without that column makes
                // getColumnIndexOrThrow throw, and the catch turns that into a warning and moves
                // on to the next step.
                val cursor = contentResolver.query(uri, projection, null, null, null)
                cursor?.use {
                    if (it.moveToFirst()) {
                        val columnIndex = it.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA)
                        val mediaPath = it.getString(columnIndex)
                        // Only existence is checked here. Readability is checked once at the end,
                        // before any resolved path is returned.
                        if (File(mediaPath).exists()) {
                            Log.d("UriPathUtils", "MediaStore 路径: $mediaPath")
                            realPath = mediaPath
                            return@resolve
                        }
                    }
                }
            } catch (e: Exception) {
                Log.w("UriPathUtils", "MediaStore 查询失败: ${e.message}")
            }

            // 2. 检查 DocumentUri
            if (DocumentsContract.isDocumentUri(this, uri)) {
                try {
                    // 尝试解析文档 URI
                    if ("com.android.externalstorage.documents" == uri.authority) {
                        // 外部存储文档
                        val docId = DocumentsContract.getDocumentId(uri)
                        // Example: "primary:Music/a.mp3" splits into type "primary" and path
                        // "Music/a.mp3", giving the external storage root plus /Music/a.mp3.
                        // "primary:" keeps only ["primary"] once trailing empties are dropped, so
                        // path is empty and the storage root is used.
                        val split = docId.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                        val type = split[0]
                        val path = if (split.size > 1) split[1] else ""

                        if ("primary" == type) {
                            realPath =
                                Environment.getExternalStorageDirectory().absolutePath + "/" + path
                        } else if ("home" == type) {
                            // The home path is built from the parent of this app's external files
                            // directory and is kept only if it exists. Any other volume type
                            // leaves realPath null.
                            val homePath = "${getExternalFilesDir(null)?.parent}/$path"
                            realPath = if (File(homePath).exists()) homePath else null
                        }
                    } else if ("com.android.providers.downloads.documents" == uri.authority) {
                        val id = DocumentsContract.getDocumentId(uri)
                        val downloadsUri = Uri.parse("content://downloads/public_downloads")
                        realPath = id.toLongOrNull()?.let {
                            val contentUri = ContentUris.withAppendedId(downloadsUri, it)
                            AudioUtils2.getFilePathFromUri(this, contentUri, null, null)
                        }
                    } else if ("com.android.providers.media.documents" == uri.authority) {
                        val docId = DocumentsContract.getDocumentId(uri)
                        val split = docId.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                        // Example: "audio:42" selects the audio collection and queries it with
                        // _id=? bound to "42". An unlisted type, or an ID without a colon, gives
                        // no path.
                        if (split.size >= 2) {
                            val type = split[0]
                            val id = split[1]

                            val contentUri = when (type) {
                                "audio" -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                                "image" -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                                "video" -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                                else -> null
                            }

                            realPath = if (contentUri != null) {
                                AudioUtils2.getFilePathFromUri(this, contentUri, "_id=?", arrayOf(id))
                            } else {
                                null
                            }
                        }
                    }
                } catch (e: Exception) {
                    Log.w("UriPathUtils", "DocumentUri 解析失败: ${e.message}")
                    // Resetting realPath makes any thrown exception lead on to the next step.
                    realPath = null
                }
                if (realPath != null) {
                    Log.d("UriPathUtils", "DocumentUri 路径: $realPath")
                    return@resolve
                }
            }

            // 3. content URI：尝试按下载文档 ID 解析
            if ("content" == uri.scheme) {
                try {
                    // If getDocumentId or the lookup throws, realPath is reset and control reaches
                    // the final failure log.
                    val docId = DocumentsContract.getDocumentId(uri)
                    val downloadsUri = Uri.parse("content://downloads/public_downloads")
                    realPath = docId.toLongOrNull()?.let {
                        val contentUri = ContentUris.withAppendedId(downloadsUri, it)
                        AudioUtils2.getFilePathFromUri(this, contentUri, null, null)
                    }
                } catch (e: Exception) {
                    // 忽略，继续尝试其他方法
                    realPath = null
                }
                if (realPath != null) {
                    Log.d("UriPathUtils", "Downloads 路径: $realPath")
                    return@resolve
                }
            }

            Log.w("UriPathUtils", "无法获取真实路径: $uri")
            realPath = null
        }

        // A resolved path is used only when the file exists and is readable. Otherwise, including
        // a path this app cannot read, the content is copied instead.
        if (realPath != null) {
            val file = File(realPath!!)
            if (file.exists() && file.canRead()) {
                Log.d("IntentActivity", "使用真实路径: $realPath")
                return file  // ← 返回原始文件
            }
        }

        // 如果无法获取真实路径，复制到临时文件
        Log.d("IntentActivity", "无法获取真实路径，复制到临时文件")

        val contentType = contentResolver.getType(uri)
        // The suffix comes from the MIME type, so audio/mpeg gives .mp3. A null or unmapped type
        // also falls back to mp3.
        val extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(contentType) ?: "mp3"
        // createTempFile adds a unique part to the name, so repeated shares do not overwrite each
        // other's copies.
        val tempFile = File.createTempFile("audio_", ".$extension", cacheDir)
        return try {
            // use closes both streams even if copyTo throws. The catch then returns null instead
            // of the partly written file.
            contentResolver.openInputStream(uri)?.use { input ->
                FileOutputStream(tempFile).use { output ->
                    input.copyTo(output)
                }
            }
            tempFile  // ← 返回临时文件
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    override fun initContent() {

        // 打印接收到的 Intent 详情
        val action = intent?.action
        // ACTION_VIEW normally carries its URI in data and ACTION_SEND carries it in EXTRA_STREAM,
        // so data is tried first and the extra is the fallback.
        val uri = intent?.data ?: intent?.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)
        val mimeType = intent?.type
        val realPath = uri?.path

        Log.e(
            "yyyyy",
            "IntentActivity - action: $action, uri: $uri, path: $realPath, type: $mimeType, " +
                "scheme: ${uri?.scheme}, host: ${uri?.host}, MIME: ${intent?.type}"
        )

        // pathList is filled only inside the coroutine below. It is read after withContext
        // switches to Main, so all writes finish before the read.
        val pathList = ArrayList<String>()

        // ✅ 在协程中执行
        lifecycleScope.launch(Dispatchers.IO) {
            // Resolution runs on Dispatchers.IO because getRealFile queries content providers and
            // may copy whole files.
            when (action) {
                Intent.ACTION_VIEW,
                Intent.ACTION_SEND -> {
                    uri?.let {
                        getRealFile(it)?.let { file ->
                            if (file.exists()) {
                                pathList.add(file.path)
                                Log.e("yyyyy", "IntentActivity - 单个文件: ${file.path}")
                            }
                        }
                    }
                }

                Intent.ACTION_SEND_MULTIPLE -> {
                    // Each stream URI is resolved in turn. A URI that fails to resolve is skipped
                    // without stopping the rest.
                    intent?.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)?.forEach {
                        getRealFile(it)?.let { file ->
                            if (file.exists()) {
                                pathList.add(file.path)
                            }
                        }
                    }
                    Log.e("yyyyy", "IntentActivity - 多个文件: ${pathList.size}")
                }

                else -> {
                    // An unrecognized action still goes on to launch SplashActivity, with an empty
                    // list.
                    Log.e("yyyyy", "IntentActivity - 未知的 action: $action")
                }
            }

            // ✅ 在主线程中启动 Activity
            withContext(Dispatchers.Main) {
                Log.e("yyyyy", "IntentActivity - 总共 ${pathList.size} 个文件")
                val splashIntent = Intent(this@IntentActivity, SplashActivity::class.java)
                // SplashActivity receives the paths under the key pathList, and an empty list is
                // still sent.
                splashIntent.putStringArrayListExtra("pathList", pathList)
                startActivity(splashIntent)
                // finish ends this activity, so going Back from SplashActivity does not return
                // here.
                finish()
            }
        }
    }
}
