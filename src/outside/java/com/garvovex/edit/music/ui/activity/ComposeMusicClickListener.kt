/*
 * Handles three throttled buttons on ComposeMusicActivity. Kind 0 toggles playback. A playing
 * timeline is paused; otherwise a start point is computed from the selected note, and a posted
 * runnable scrolls the note list and plays from there. Kind 1 finishes the activity, calling a_2.m
 * first when no items are selected. Other kinds check that the timeline has audio, then request
 * the permissions needed to save.
 */
package com.garvovex.edit.music.ui.activity

import android.text.TextUtils
import android.view.View
import app.dispatch.DispatchRunnable
import app.util.CommonUtils
import com.bytedance.sdk.component.widget.recycler.a_2
import com.huawei.hms.audioeditor.sdk.HuaweiAudioEditor
import com.garvovex.edit.music.R
import com.garvovex.edit.music.manager.CommonPermissionManager
import kotlin.jvm.internal.Ref.LongRef

class ComposeMusicClickListener(
    private val lastClickTime: LongRef,
    private val activity: ComposeMusicActivity,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastClickTime.element < 600L) {
            lastClickTime.element = currentTime
        } else {
            lastClickTime.element = currentTime
            if (activity.mEditor.getState() == HuaweiAudioEditor.State.PLAY) {
                activity.mEditor.pauseTimeLine()
                // The follow-up is posted, so it runs on the UI thread after this click handler
                // returns.
                activity.binding.recyclerView2.post(DispatchRunnable(activity, 8))
            } else {
                val selectedInfo = ComposeMusicActivity.getNoteItemFor(activity)
                // With no selected note the count starts at 0, so endSeconds is 1. A note whose
                // seconds is 3 gives endSeconds 4 and startMs 2000.
                val endSeconds = (selectedInfo?.seconds ?: 0) + 1
                val startMs = endSeconds * 500
                activity.binding.imageView2.isSelected = true
                val totalDurationMs = activity.mEditor.getTimeLine().getDuration()
                // Each 500 ms step is 32.5 dp wide in the note list
                val itemWidthPx = CommonUtils.dpToPx(32.5f)
                // At 65 px per step, pxPerMs is 0.13 and endSeconds 4 gives endPx 260. With
                // scrollerX at 130, the else branch posts a 130 px gap and 1000 ms already
                // scrolled.
                val pxPerMs = itemWidthPx / 500f
                val endPx = endSeconds * itemWidthPx
                // If the list has scrolled to or past endPx, it is reset to position 0 before the
                // play runnable is posted.
                if (activity.scrollerX >= endPx) {
                    activity.binding.recyclerView2.scrollToPosition(0)
                    activity.binding.recyclerView2.post(
                        ScrollPlayRunnable(activity, endPx, startMs, totalDurationMs)
                    )
                } else {
                    val gapPx = endPx - activity.scrollerX
                    val scrolledMs = activity.scrollerX / pxPerMs
                    activity.binding.recyclerView2.post(
                        ScrollResumeRunnable(activity, gapPx, startMs, scrolledMs, totalDurationMs)
                    )
                }
            }
        }
            }
            1 -> {
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastClickTime.element < 600L) {
            lastClickTime.element = currentTime
        } else {
            lastClickTime.element = currentTime
            if (activity.itemsSelect) {
                activity.finish()
            } else {
                a_2.m(R.string.please_choose, 0)
                activity.finish()
            }
        }
            }
            else -> {
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastClickTime.element < 600L) {
            lastClickTime.element = currentTime
        } else {
            lastClickTime.element = currentTime
            activity.duration = activity.mEditor.getTimeLine().getDuration()
            // A duration of zero or less stops here, and a_2.r is called only when the string is
            // non-empty.
            if (activity.duration <= 0L) {
                val nothing = activity.getString(R.string.no_audio_format)
                if (!TextUtils.isEmpty(nothing)) {
                    a_2.r(nothing, 0)
                }
            } else {
                val permissions = activity.permissions
                val prompt = activity.getString(R.string.media_processing_permission_prompt)
                val settings = activity.getString(R.string.me_feedback_settings)
                val callback = RequestSavePermission1(activity)
                CommonPermissionManager.start(
                    activity.musicManager,
                    permissions,
                    prompt,
                    settings,
                    callback
                )
            }
        }
            }
        }
    }
}
