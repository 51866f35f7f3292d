/*
 * Runs audio jobs (merge, extract, cut, reverse, mix) by building FFmpeg argument arrays and
 * handing them to FFmpegCommandRunner, and registers finished files with the media scanner and
 * MediaStore. Each FFmpeg method takes or picks an output file in the temp music folder. It wraps
 * the caller's lambdas into an FFmpegCallback of success, progress and error handlers, then calls
 * execute with an expected duration or null. The two save methods hand their work to a new IO
 * coroutine and return at once. buildMediaValues produces the row a caller inserts into
 * MediaStore.
 */
package com.garvovex.edit.music.utils

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.media.MediaMetadataRetriever
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.Utils
import com.garvovex.edit.music.R
import com.garvovex.edit.music.bean.MusicInfo
import callback.FailedCallback
import java.io.File
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object MediaUtils {

    /**
     * Called once after consent: makes sure the music folder and the temp folder exist.
     */
    fun init(context: Context, dir: File) {
        PathConfig.INSTANCE.getMusicDirPath()
        PathConfig.INSTANCE.getTempMusicDirPath()
    }

    /**
     * By default this scans the whole music directory and reports through a FailedCallback that
     * wraps ScanFileCallback.
     */
    fun scanFile(
        path: Array<String> = arrayOf(PathConfig.INSTANCE.getMusicDirPath().absolutePath),
        result: FailedCallback = FailedCallback(ScanFileCallback)
    ) {
        // Passing null MIME types leaves the scanner to infer each type from the file extension.
        MediaScannerConnection.scanFile(Utils.getApp(), path, null, ScanCompletedCallback(result))
    }


    fun saveMusicToFile(
        name: String,
        sourceFile: File,
        duration: String?,
        mimeType: String,
        result: (Any?) -> Unit
    ) {
        // The coroutine runs on a new scope whose job is not kept, so the caller returns before
        // saving starts and cannot cancel it from here.
        CoroutineScope(Dispatchers.IO).launch {
            // The fully qualified name selects the package-level function of the same name; an
            // unqualified call would resolve to this member and recurse.
            com.garvovex.edit.music.utils.saveMusicToFile(name, sourceFile, duration, mimeType, result)
        }
    }

    fun saveMusicFile(
        name: String,
        file: File,
        duration: String?,
        artist: String?,
        result: (Any?, Any?) -> Unit
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            com.garvovex.edit.music.utils.saveMusicFile(name, file, duration, artist, result)
        }
    }

    /**
     * 合并声音
     */
    fun mergeAudio(
        paths: ArrayList<String> , // 输入MP3文件路径列表
        onProgress: (Any?) -> Unit, onFailed: (Any?) -> Unit,
        onSuccess: (Any?) -> Unit
    ) {
        // The name is the app name plus a timestamp with one-second resolution, so two merges in
        // the same second would collide; getAvailableFileName then picks a name still free in the
        // temp folder.
        val newName = Utils.getApp().getString(R.string.app_name) +
                TimeUtils.getSafeDateFormat("yyyy-MM-dd-HH-mm-ss").format(Date(System.currentTimeMillis())) + ".mp3"
        val availableFileName = MusicFileUtils.getAvailableFileName(PathConfig.INSTANCE.getTEMP_MUSIC_PATH(), newName)
        val preTempFile = File(PathConfig.INSTANCE.getTEMP_MUSIC_PATH(), availableFileName)

        // Handlers are passed in the order success, progress, error; the success action also gets
        // the input paths and the output file.
        val callback = FFmpegCallback(
            MergeAudioSuccessAction(paths,onSuccess, preTempFile) , MergeAudioProgressCallback(onProgress) , MergeAudioErrorCallback(onFailed)
        )

        // FFmpeg 命令拼接
        val command = arrayOf(
            "-i", "concat:${paths.joinToString("|")}",
            "-ac", "2", "-ar", "44100", "-b:a", "192k", preTempFile.path
        )

        // Sums the input durations in milliseconds as the expected length of the output; for
        // inputs of 60000 ms and 90000 ms plus one unreadable file, it is 150000.
        var totalDuration=0L
        paths.forEach {
            // A blank path never creates a retriever and counts as 0 ms.
            val retr = if (it.isNullOrBlank()) null else MediaMetadataRetriever()
            val durationMillis = if (retr == null) 0L else try {
                retr.setDataSource(it)
                val dur=retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                dur?.toLongOrNull() ?: 0L
            } catch (e: Exception) {
                0L
            } finally {
                // The retriever is released in finally, so it is freed even when reading fails;
                // the safe call covers blank paths.
                retr?.release()
            }
            totalDuration+= durationMillis
        }
        // The concat: input joins the paths with '|' into one stream, which is re-encoded as
        // stereo 44.1 kHz at 192 kbit/s.
        FFmpegCommandRunner.execute(command,totalDuration , callback)
    }

    /**
     * 提取音频
     */
    fun extractMusic(inputMusicPath: String, preTempFile: File,
                     onSuccess: () -> Unit, onProgress: (Any?) -> Unit, onFailed: () -> Unit){
        // This overload adds a cancel logger as a fourth handler, and the save action also
        // receives onFailed, so the save step can report a failure itself.
        val callback = FFmpegCallback(
            ExtractMusicSaveAction(preTempFile, onSuccess , onFailed),
            ExtractMusicProgressCallback(onProgress),
            ExtractMusicCancelLogger,
            ExtractMusicErrorCallback(onFailed)
        )
        // -vn drops any video stream and -f mp3 forces the output format; no expected duration is
        // passed.
        FFmpegCommandRunner.execute(arrayOf("-i",inputMusicPath,"-f","mp3","-vn",preTempFile.path), null, callback)
    }

    /**
     * 裁剪
     */
    fun cutMusicTime(
        inputMusicPath: String,
        outputTime: String,
        runTime: String,
        preTempFile: File,
        onProgress: (Float) -> Unit,
        onFailed: () -> Unit,
        onSuccess: () -> Unit
    ) {
        // Unlike extraction, no cancel logger is supplied here.
        val callback = FFmpegCallback(
            CutMusicSaveAction(preTempFile, onSuccess, onFailed) ,
            CutMusicProgressCallback(onProgress),
            CutMusicErrorCallback(onFailed)
        )
        // Because -ss and -t come before -i, they apply to the input, so FFmpeg seeks before
        // decoding.
        val command = arrayOf(
            "-ss", outputTime,  // 起始时间
            "-t", runTime,      // 截取时长
            "-i", inputMusicPath,
            "-acodec", "libmp3lame",    // 输出编码格式
            "-qscale:a", "2",           // 音频质量
            "-filter:a", "volume=1.0",  // 音量调整
            "-y", preTempFile.path      // 覆盖输出文件
        )
        // The duration argument is null, so no expected length is supplied for this job.
        FFmpegCommandRunner.execute(command, null, callback)
    }

    /**
     * 倒放音乐
     */
    fun upendMusic(inputMusicPath: String , onSuccess: (Any?) -> Unit,
                   onProgress: (Any?) -> Unit, onFailed: () -> Unit){
        // The output keeps the input's file name, changed only as needed to be unique within the
        // temp folder.
        val availableFileName = MusicFileUtils.getAvailableFileName(PathConfig.INSTANCE.getTEMP_MUSIC_PATH(), FileUtils.getFileName(inputMusicPath))
        val preTempFile = File(PathConfig.INSTANCE.getTEMP_MUSIC_PATH(), availableFileName)
        val callback = FFmpegCallback(
            UpendMusicSuccessAction(onSuccess, preTempFile.path),
            UpendMusicProgressCallback(onProgress),
            UpendMusicCancelLogger,
            UpendMusicErrorCallback(onFailed)
        )
        // -map 0 keeps every input stream; video is copied unchanged while the areverse filter
        // plays the audio backwards.
        FFmpegCommandRunner.execute(arrayOf("-i", inputMusicPath,"-map", "0","-c:v", "copy","-af", "areverse",preTempFile.path), null, callback)
    }

    /**
     * 音乐混音
     */
    fun musicMix(value: MutableList<MusicInfo>, onProgress: (Any?) -> Unit,
                 onFailed: (Any?) -> Unit, onSuccess: (Any?) -> Unit){
        val newName = Utils.getApp().getString(R.string.app_name) +
                TimeUtils.getSafeDateFormat("yyyy-MM-dd-HH-mm-ss").format(Date(System.currentTimeMillis())) + ".mp3"
        val availableFileName = MusicFileUtils.getAvailableFileName(PathConfig.INSTANCE.getTEMP_MUSIC_PATH(), newName)
        val preTempFile = File(PathConfig.INSTANCE.getTEMP_MUSIC_PATH(), availableFileName)
        // Paths may be null; a null path becomes an empty string after an -i flag below.
        val strings: MutableList<String?> = value.map { it.path }.toMutableList()
        val mixCallback = FFmpegCallback(
            MusicMixSuccessAction(onSuccess, preTempFile),
            MusicMixProgressCallback(onProgress),
            MusicMixErrorCallback(onFailed)
        )

        // 构造输入参数
        val inputArgs = ArrayList<String>()
        // Each path adds an "-i", path pair, so two files give ["-i", a, "-i", b].
        strings.forEach { musicPath ->
            inputArgs.addAll(listOf(("-i"), musicPath ?: ""))
        }

        // 计算最长时长
        var maxDuration = strings.maxOfOrNull {
            // The longest input is the expected length, which matches amix's duration=longest; an
            // empty list yields null, sent as 0L.
            AudioUtils.getAudioDuration(it)
        }

        // The amix inputs count is the list size, so it always equals the number of -i pairs built
        // above.
        FFmpegCommandRunner.execute(arrayOf(
            *inputArgs.toTypedArray(),
            "-filter_complex", "amix=inputs=${strings.size}:duration=longest",
            preTempFile.path),maxDuration?: 0L , mixCallback)
    }


    fun notifyMediaScan(context: Context, file: File) {
        try {
            // Sends the scan broadcast and also calls scanFile on the same path; any exception
            // from either is swallowed.
            val scanIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
            scanIntent.setData(Uri.fromFile(file))
            context.sendBroadcast(scanIntent)
            scanFile(arrayOf(file.path))
        } catch (e: Exception) {
        }
    }

    /**
     * Adds a file already on storage to MediaStore's audio table, under its own path.
     */
    fun insertMedia(context: Context, file: File) {
        // Only path, names and size are set; the other columns are left for MediaStore to fill in.
        val values = ContentValues()
        values.put(MediaStore.Audio.Media.DATA, file.path)
        values.put(MediaStore.Audio.Media.DISPLAY_NAME, file.name)
        values.put(MediaStore.Audio.Media.TITLE, file.nameWithoutExtension)
        values.put(MediaStore.Audio.Media.SIZE, file.length())
        context.contentResolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values)
    }

    /**
     * 构建多媒体属性
     */
    fun buildMediaValues(
        title: String, file: File, duration: String?, artist: String?, mimeType: String?
    ): ContentValues {
        //构建媒体文件的数据结构
        val values = ContentValues()

        // 文件名字
        values.put(MediaStore.Audio.Media.TITLE, title)
        //路径
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // From Android Q the row is placed by relative path in the Music directory rather than
            // by absolute path, so the file is then read only for its size.
            values.put(MediaStore.Audio.Media.RELATIVE_PATH, Environment.DIRECTORY_MUSIC)
        } else {
            values.put(MediaStore.Audio.Media.DATA, file.path)
        }
        // 保存艺术家信息
        if (!TextUtils.isEmpty(artist)) {
            values.put(MediaStore.Audio.Media.ARTIST, artist)
        }

        // 文件大小
        values.put(MediaStore.Audio.Media.SIZE, file.length())

        // 设置播放时长
        values.put(MediaStore.Audio.Media.DURATION, duration)

        // 文件描述
        values.put(MediaStore.Audio.Media.DISPLAY_NAME, title)


        // MIME 类型
        values.put(MediaStore.Audio.Media.MIME_TYPE, mimeType)

        // The duration is stored as given, including null, and the title also serves as the
        // display name.
        return values
    }

}
