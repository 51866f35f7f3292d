/*
 * Provides the audio helpers for the editor: time formatting, FFmpeg MP3 encoding, duration
 * lookup, loading a keyword tree from assets, and permission checks. The main path is
 * removeSection, which cuts a time range out of a track. It plans up to two encode steps, one for
 * the audio before the range and one for the audio after it, each writing to a fixed file in the
 * cache directory. processSegments runs these steps one after another by calling itself from each
 * step's finish callback. It then joins the pieces, or copies the single piece, into the output
 * file and deletes the temporary files. Encoding takes 95% of the reported progress, split by
 * segment length, and the merge takes the last 5%.
 */
package com.garvovex.edit.music.utils

import android.content.pm.PackageManager
import android.media.MediaMetadataRetriever
import androidx.compose.runtime.Composable
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.Utils
import com.garvovex.edit.music.ui.activity.CutMusicTimeActivity
import com.garvovex.edit.music.widget.DialogPPTip
import java.io.BufferedReader
import java.io.File
import java.io.InputStreamReader
import java.util.concurrent.atomic.AtomicBoolean
import wordfilter.KeywordTree
import wordfilter.KeywordTreeConfig

/**
 * 音频处理工具类，提供格式转换、处理音频裁剪等功能
 */
object AudioUtils {
    /**
     * Stays null until loadSensitiveWords builds the tree; after that it is kept and reused.
     */
    var sensitiveWords: KeywordTree?=null

    /**
     * 将毫秒数转换为易读的时间格式
     * @param millis 毫秒数
     * @return 格式化后的时间字符串，如 "00:03:45.123"
     */
    fun formatTime(millis: Long): String {
        // Example: 3723456 ms gives 3723 whole seconds, so 1 hour, 123 % 60... more exactly 3723 %
        // 3600 / 60 = 2 minutes, 3 seconds and 456 ms, which formats as "01:02:03.456". More than
        // 99 hours simply widens the hours field.
        val hours = millis / 1000 / 3600
        val minutes = millis / 1000 % 3600 / 60
        val seconds = millis / 1000 % 60
        val ms = millis % 1000
        return String.format("%02d:%02d:%02d.%03d", hours, minutes, seconds, ms)
    }

    /**
     * 转换音频格式为MP3
     * @param inputPath 输入文件路径
     * @param outputPath 输出文件路径
     * @param duration 持续时间限制（可选）
     * @param startAt 开始时间（可选）
     * @param totalDuration 总时长（可选）
     * @param callback FFmpeg执行回调
     */
    fun convertToMp3(
        inputPath: String,
        outputPath: String,
        duration: String? = null,
        startAt: String? = null,
        totalDuration: Long = 0,
        callback: FFmpegCallback
    ) {
        // The local list shadows the duration parameter. When the parameters are given, it holds
        // "-t" and its length, then "-ss" and its start.
        val duration = buildList {
            if (duration != null) {
                addAll(listOf("-t", duration))
            }
            if (startAt != null) {
                addAll(listOf("-ss", startAt))
            }
        }
        // Example for the first segment: "-i in -t 00:00:10.000 -acodec libmp3lame -qscale:a 2 -y
        // out". Because the options come after the input, they apply to the output, and "-y"
        // overwrites an existing file.
        val command = listOf<String>("-i", inputPath) +
                duration +
                listOf("-acodec", "libmp3lame", "-qscale:a", "2", "-y", outputPath)

        // removeSection passes the segment length as totalDuration, so it matches the length this
        // command produces.
        FFmpegCommandRunner.execute(command.toTypedArray(), totalDuration, callback)
    }


    /**
     * 从 assets 加载敏感词库（仅在尚未加载时执行）
     */
    fun loadSensitiveWords() {
        // Only the first call reads the asset; later calls return at once.
        if (sensitiveWords == null) {
            val config = KeywordTreeConfig()
            config.setCaseInsensitive(true)
            val tree = KeywordTree(config)
            // The asset is read one line per word. Each line passes through SensitiveWordTrim and
            // then NonEmptyWordFilter before it is added to the tree.
            Utils.getApp().assets.open("sensitive_words_lines.txt").use { input ->
                BufferedReader(InputStreamReader(input)).use { reader ->
                    reader.lineSequence().map(SensitiveWordTrim)
                        .filter(NonEmptyWordFilter)
                        .forEach { KeywordTree.addWord(tree, it) }
                }
            }
            // The tree is built after all words are added, and it is only assigned to
            // sensitiveWords after that.
            KeywordTree.build(tree)
            sensitiveWords = tree
        }
    }


    /**
     * 获取音频文件的播放时长（毫秒）
     * @param path 音频文件路径
     * @return 音频时长（毫秒），读取失败返回0
     */
    fun getAudioDuration(path: String?): Long {
        // Null or blank paths return 0 without creating a retriever.
        if (path.isNullOrBlank()) return 0L

        return try {
            val retriever = MediaMetadataRetriever()
            try {
                retriever.setDataSource(path)
                // The metadata value is a millisecond string. If it is missing or not numeric, the
                // result is 0.
                val duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                    ?.toLongOrNull() ?: 0L
                duration
            } finally {
                // Release runs even when setDataSource or extraction throws. Any such exception
                // then becomes 0 in the outer catch.
                retriever.release()
            }
        } catch (e: Exception) {
            0L
        }
    }



    /**
     * Keeps the audio before startMs and after endMs and drops the part in between.
     * totalDurationMs must be non-negative, or coerceIn throws. Every failure, including a missing
     * file, is reported through onComplete rather than thrown.
     */
    fun removeSection(
        activity: CutMusicTimeActivity,
        input: String,
        output: String,
        startMs: Long,
        endMs: Long,
        totalDurationMs: Long,
        onProgress: (Int) -> Unit,
        onComplete: (success: Boolean, result: String) -> Unit
    ) {
        // 前置校验
        if (!FileUtils.isFileExists(input)) {
            onComplete(false, "输入文件不存在")
            return
        }

        // Clamping example: start -500 and end 70000 with a total of 60000 give s = 0 and e =
        // 60000.
        val s = startMs.coerceIn(0L, totalDurationMs)
        val e = endMs.coerceIn(0L, totalDurationMs)
        // An empty range, where e equals s, is rejected as well.
        if (e <= s) {
            onComplete(false, "结束时间必须大于开始时间")
            return
        }

        // 百分比区间映射（预留 5% 给合并）
        val mergeTailPercent = 0.05f
        val part1Len = s
        val part2Len = (totalDurationMs - e).coerceAtLeast(0L)
        // The floor of 1 avoids dividing by zero. When both parts are empty, the steps list ends
        // up empty anyway.
        val total = (part1Len + part2Len).coerceAtLeast(1L).toFloat()

        // Example: total 60000, s 10000, e 40000 gives part1Len 10000 and part2Len 20000. That
        // makes p1 = 1/3 × 0.95 ≈ 0.317 and p2 ≈ 0.633, and together they fill 95%. If only one
        // part exists, its weight is the full 0.95.
        val p1 = (if (part1Len == 0L) 0f else part1Len / total) * (1f - mergeTailPercent)
        val p2 = (if (part2Len == 0L) 0f else part2Len / total) * (1f - mergeTailPercent)

        // 临时目录与文件
        val workDir = File(activity.cacheDir, "ffmpeg_kit_temp")
        if (!workDir.exists()) workDir.mkdirs()

        val part1 = File(workDir, "part1.mp3")
        val part2 = File(workDir, "part2.mp3")
        val list = File(workDir, "list.txt")

        try {
            // Removes leftovers from earlier runs so that runMerge's exists and length checks only
            // see files written by this run.
            part1.delete()
            part2.delete()
            list.delete()
        } catch (_: Exception) {}

        // 预生成步骤及其进度权重
        val steps = mutableListOf<(FFmpegCallback) -> Unit>()
        val weights = mutableListOf<Float>()
        // The first step encodes from the start for s ms.
        if (part1Len > 0L) {
            steps += { cb: FFmpegCallback ->
                convertToMp3(input, part1.absolutePath, duration = formatTime(s), totalDuration = s, callback = cb)
            }
            weights += p1
        }
        // The second step seeks to e and encodes the remaining part2Len ms.
        if (part2Len > 0L) {
            steps += { cb: FFmpegCallback ->
                convertToMp3(
                    input,
                    part2.absolutePath,
                    duration = formatTime(part2Len),
                    startAt = formatTime(e),
                    totalDuration = part2Len,
                    callback = cb
                )
            }
            weights += p2
        }

        // 取消标志
        val canceled = AtomicBoolean(false)

        // This happens when the range covers the whole track, for example s = 0 and e = total.
        if (steps.isEmpty()) {
            onComplete(false, "没有需要生成的片段")
            deleteTempFiles(part1, part2, list, workDir)
            return
        }

        // 串行执行
        processSegments(
            canceled,
            onComplete,
            steps,
            part1,
            part2,
            list,
            output,
            onProgress,
            weights,
            workDir,
            currentPercent = mergeTailPercent,
            index = 0,
            acc = 0f
        )
    }

    /**
     * walkBottomUp deletes children before their directory, so workDir itself is removed too. All
     * exceptions are swallowed.
     */
    fun deleteTempFiles(part1: File, part2: File, list: File, workDir: File) {
        try {
            part1.delete()
            part2.delete()
            list.delete()
            workDir.walkBottomUp().forEach { it.delete() || !it.exists() }
        } catch (_: Exception) {}
    }

    /**
     * Runs steps[index] and moves on from its finish callback with index + 1. acc is the progress
     * fraction already completed, weights[index] is this step's share, and currentPercent is the
     * share kept for the merge. Every path ends in exactly one onComplete call followed by
     * cleanup.
     */
    fun processSegments(
        canceled: AtomicBoolean,
        onComplete: ((Boolean, String) -> Unit)?,
        steps: List<(FFmpegCallback) -> Unit>,
        part1: File,
        part2: File,
        list: File,
        output: String,
        onProgress: ((Int) -> Unit)?,
        weights: MutableList<Float>,
        workDir: File,
        currentPercent: Float,
        index: Int = 0,
        acc: Float = 0f
    ) {
        // The merge strategy is chosen by which part files exist with non-zero length.
        fun runMerge() {
            // 合并部分
            val p1Exists = part1.exists() && part1.length() > 0L
            val p2Exists = part2.exists() && part2.length() > 0L

            if (p1Exists && p2Exists) {
                // Each single quote becomes '\'' so that the path survives inside the quoted file
                // directive of the concat list.
                val p1Path = part1.absolutePath.replace("'", "'\\''")
                val p2Path = part2.absolutePath.replace("'", "'\\''")
                val content = "file '$p1Path'\nfile '$p2Path'"
                list.writeBytes(content.toByteArray())
                val listArg = list.absolutePath

                // Progress reaches 100 and success is reported before the temporary files are
                // removed.
                val onMergeFinish = {
                    onProgress?.invoke(100)
                    onComplete?.invoke(true, output)
                    deleteTempFiles(part1, part2, list, workDir)
                }

                // 合并阶段占最后的剩余进度
                // p is the percentage ffmpeg reports
                val onMergeProgress = { p: Int, _: Long ->
                    onProgress?.invoke(((acc + currentPercent * p / 100f) * 100).toInt())
                }

                val onMergeCancel = {
                    onComplete?.invoke(false, "已取消")
                    deleteTempFiles(part1, part2, list, workDir)
                }

                val onMergeError = { msg: String? ->
                    onComplete?.invoke(false, msg ?: "合并失败")
                    deleteTempFiles(part1, part2, list, workDir)
                }

                // Stream copy joins the MP3 parts without re-encoding. "-safe 0" lets the list
                // contain absolute paths, and no total duration is passed for this command.
                FFmpegCommandRunner.execute(
                    arrayOf("-f", "concat", "-safe", "0", "-i", listArg, "-c", "copy", "-y", output),
                    null,
                    FFmpegCallback(onMergeFinish, onMergeProgress, onMergeCancel, onMergeError)
                )
            } else if (p1Exists && !p2Exists) {
                try {
                    // With a single part, FFmpeg is skipped and progress jumps straight to 100.
                    // Cleanup runs whether or not the copy succeeds.
                    part1.copyTo(File(output), overwrite = true)
                    onProgress?.invoke(100)
                    onComplete?.invoke(true, output)
                } catch (e: Exception) {
                    onComplete?.invoke(false, "写出文件失败: ${e.message}")
                } finally {
                    deleteTempFiles(part1, part2, list, workDir)
                }
            } else if (!p1Exists && p2Exists) {
                try {
                    part2.copyTo(File(output), overwrite = true)
                    onProgress?.invoke(100)
                    onComplete?.invoke(true, output)
                } catch (e: Exception) {
                    onComplete?.invoke(false, "写出文件失败: ${e.message}")
                } finally {
                    deleteTempFiles(part1, part2, list, workDir)
                }
            } else {
                onComplete?.invoke(false, "未生成任何片段")
                deleteTempFiles(part1, part2, list, workDir)
            }
        }

        // Checked before each step and before the merge.
        if (canceled.get()) {
            deleteTempFiles(part1, part2, list, workDir)
            onComplete?.invoke(false, "已取消")
            return
        }

        // All steps are finished, so the pieces are joined next.
        if (index >= steps.size) {
            runMerge()
            return
        }

        val weight = weights[index]
        val run = steps[index]

        // Progress example: during the second step at 50%, with acc 0.317 and weight 0.633, the
        // reported value is (0.317 + 0.317) × 100 = 63.
        run(
            // FFmpegCallback is Java: its four handlers go in order onFinish, onProgress,
            // onCancel, onError.
            FFmpegCallback(
                {
                    // Recursion advances to the next step, adding this step's weight to the
                    // completed progress.
                    processSegments(
                        canceled,
                        onComplete,
                        steps,
                        part1,
                        part2,
                        list,
                        output,
                        onProgress,
                        weights,
                        workDir,
                        currentPercent,
                        index + 1,
                        acc + weight
                    )
                },
                { p, _ ->
                    // 片段生成阶段共占总进度的 95%
                    onProgress?.invoke(((acc + weight * p / 100f) * 100).toInt())
                },
                {
                    onComplete?.invoke(false, "已取消")
                    deleteTempFiles(part1, part2, list, workDir)
                },
                {
                    // The step number counts only generated steps, so when there is no leading
                    // part, the trailing part is reported as step 1.
                    onComplete?.invoke(false, "第${index + 1}段生成失败: $it")
                    deleteTempFiles(part1, part2, list, workDir)
                }
            )
        )
    }

    // True when every one of perms is granted
    fun hasPermissions(vararg perms: String): Boolean = perms.all {
        // With no permissions passed, all returns true.
        ContextCompat.checkSelfPermission(Utils.getApp(), it) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * The tip shown before the system permission prompt; confirm closes it and asks.
     */
    @Composable
    fun showRequestPermissionDialog(content: String, onConfirm: () -> Unit, onDismiss: () -> Unit) {
        // The dialog is closed through onDismiss before onConfirm runs.
        DialogPPTip(content = content, isCancelable = true, onDismissRequest = onDismiss, onConfirm = {
            onDismiss()
            onConfirm()
        })
    }
}
