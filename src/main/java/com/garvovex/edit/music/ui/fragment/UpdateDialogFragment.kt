/*
 * Shows a dialog that announces a new app version with its change log, then installs or downloads
 * the offered APK. The config in appConfig drives it all: isForce decides whether the dialog can
 * be dismissed, updateLog fills the list, newVersion fills the title and is checked against a
 * cached file, and apkFileUrl is downloaded. startDownload installs a cached APK of the right
 * version, or builds an OkHttp call that writes to a fixed file name in a cache "update" folder.
 * Progress and results go through one UpdateDialogHelper, and calls are kept by URL in the shared
 * client's maps.
 */
package com.garvovex.edit.music.ui.fragment

import android.content.Intent
import android.os.Environment
import android.text.TextUtils
import android.view.View
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.Utils
import android.widget.Toast
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.LogUtils
import com.easy.exoplayer.base.BaseDialog
import com.garvovex.edit.music.R
import com.garvovex.edit.music.bean.AppConfigResponseBean
import com.garvovex.edit.music.databinding.DialogFragmnetUpdateBinding
import com.garvovex.edit.music.repository.api.ServerUrls
import com.garvovex.edit.music.ui.adapter.UpdateAdapter
import com.garvovex.edit.music.utils.DownloadClientHolder
import download.DownloadCallback
import download.DownloadFileUtil
import download.OkHttpManager
import download.ProgressInterceptor
import java.io.File
import okhttp3.Headers
import okhttp3.Request

/**
 * 新版本应用下载提示窗
 */
class UpdateDialogFragment: BaseDialog<DialogFragmnetUpdateBinding>() {

    /**
     * Must be set before the dialog is shown. When it is null, the dialog counts as a forced
     * update and startDownload only shows a toast.
     */
    var appConfig: AppConfigResponseBean? = null

    companion object {
        /**
         * Builds an install intent that hands the APK to the installer as a content URI.
         */
        fun createInstallIntent(file: File): Intent {
            val intent = Intent(Intent.ACTION_VIEW)
            // NEW_TASK lets the intent start from a non-activity context. The read grant lets the
            // installer open the content URI.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            // The authority must match a FileProvider declared for this package. The file must
            // also lie under that provider's configured paths, or getUriForFile throws.
            val uri = FileProvider.getUriForFile(Utils.getApp(), Utils.getApp().packageName + ".fileprovider", file)
            intent.setDataAndType(uri, "application/vnd.android.package-archive")
            return intent
        }
    }

    override fun isCancelableOutside(): Boolean {
        // A missing config or a null isForce counts as forced. The user can dismiss the dialog
        // only when isForce is false.
        return !(appConfig?.isForce ?: true)
    }

    override fun isCancelable(): Boolean {
        return !(appConfig?.isForce ?: true)
    }

    /**
     * This is lazy because requireContext throws until the fragment is attached.
     */
    private val mManager by lazy {
        LinearLayoutManager(requireContext())
    }

    private val adapter = UpdateAdapter()

    var okHttpClient: OkHttpManager? = null

    override fun getDialogWidth(): Int {
        return -1
    }

    override fun onInitFastData() {
        binding.updateList.layoutManager = mManager
        binding.updateList.adapter = adapter
        adapter.submitList(appConfig?.updateLog)
        binding.titleText.text = getString(R.string.v_update_title) + "2.2.8" + getString(R.string.v_update_title1) + appConfig?.newVersion + '?'
        // The close button does nothing while the update is forced
        binding.cancelButton.setOnClickListener(UpdateDialogClickListener(this, 0))
        binding.updateButton.setOnClickListener(UpdateDialogClickListener(this, 1))
    }
    
    fun startDownload() {
        //获取下载目录
        val filePath = getDownloadDir()
        val fileName = "LJ-v-2.2.8"
        val file = File(filePath, fileName)
        //判断文件是否存在
        if (FileUtils.isFileExists(file) && isOfferedApk(file)) {
            //存在就跳转安装
            Utils.getApp()
            startActivity(createInstallIntent(file))
        } else {
            //不存在就去下载
            if(appConfig != null ){
                if (!TextUtils.isEmpty(appConfig?.apkFileUrl)){
                    val url = appConfig?.apkFileUrl ?:""
                    binding.downloadProgress.visibility = View.VISIBLE
                    okHttpClient = DownloadClientHolder.okHttpClient
                    val filePath = getDownloadDir()
                    val client = okHttpClient
                    if (null != client) {
                        val call = client.callbacks
                        val offset: Long = 0
                        //请求不压缩的原始数据
                        val headers: MutableMap<String, String> = LinkedHashMap()
                        // Setting Accept-Encoding here stops OkHttp from adding gzip, so the bytes
                        // the progress interceptor counts are the bytes written to the file.
                        headers["Accept-Encoding"] = "identity"
                        // The trailing separator lets the name be appended directly, e.g.
                        // .../update/ plus LJ-v-2.2.8.
                        val savePath = filePath.absolutePath + File.separator
                        // One helper receives both the byte progress and the download result.
                        val displayConfig = UpdateDialogHelper(this)
                        if (call[url] != null) {
                            Toast.makeText(Utils.getApp(), 2132082877, 0).show()
                        } else {
                            // Failed checks and errors from preparing the file or building the
                            // call are caught below, then logged and reported through showError.
                            try {
                                if (url.isEmpty()) {
                                    throw IllegalArgumentException("Url can not be null !")
                                }
                                if (savePath.isEmpty()) {
                                    throw IllegalArgumentException("FilePath can not be null !")
                                }
                                val saveFilePath = savePath + fileName
                                DownloadFileUtil.prepareFile(saveFilePath, offset)
                                val builder = Request.Builder().url(url)
                                val headersBuilder = Headers.Builder()
                                if (headers.isNotEmpty()) {
                                    for (key in headers.keys) {
                                        headersBuilder.add(key, headers[key] as String)
                                    }
                                    builder.headers(headersBuilder.build())
                                }
                                builder.tag(url)
                                val request: Request = builder.build()
                                // newBuilder shares the base client's pool and dispatcher. The
                                // progress interceptor is added as a network interceptor, so it
                                // sees the response body as it is received.
                                val okHttpClient = client.okHttpClient.newBuilder()
                                    .addInterceptor(ServerUrls)
                                    .addNetworkInterceptor(
                                        ProgressInterceptor(displayConfig)
                                    ).build()
                                val newCall = okHttpClient.newCall(request)
                                call.put(url, newCall)
                                // The call runs asynchronously. The callback also receives the
                                // call map and the URL.
                                newCall.enqueue(DownloadCallback(
                                    displayConfig,
                                    saveFilePath, offset, call, url
                                ))
                                client.call.put(url, newCall)
                            } catch (e: java.lang.Exception) {
                                LogUtils.e("Download enqueue", "Download enqueue error:" + e.message)
                                UpdateDialogHelper.showError(e.message)
                            }
                        }
                    }

                }else{
                    Toast.makeText(Utils.getApp(), 2132082872, 0).show()
                }
            }else{
                Toast.makeText(Utils.getApp(), 2132082872, 0).show()
            }
        }
    }

    //已下载的文件须为完整且版本与当前提供版本一致的安装包
    private fun isOfferedApk(file: File): Boolean {
        // Returns null when the file cannot be parsed as an APK, such as a partly written
        // download.
        val info = Utils.getApp().packageManager.getPackageArchiveInfo(file.absolutePath, 0)
        return info != null && info.versionName == appConfig?.newVersion?.toString()
    }

    //外部存储已挂载时使用外部缓存目录，否则使用内部缓存目录
    private fun getDownloadDir(): File {
        val app = Utils.getApp()
        val file: File =
            if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
                File(app.externalCacheDir, "update")
            } else {
                File(
                    app.cacheDir,
                    "update"
                )
            }
        if (!file.exists()) {
            file.mkdirs()
        }
        return file
    }
}
