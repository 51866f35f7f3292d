/*
 * Handles clicks on the compose screen with a 600 ms debounce on lastClickTime: action 0 toggles
 * timeline playback and starts the matching note-list scroll, 1 closes the screen, and any other
 * value opens the save dialog or the permission hint. A click inside the window is dropped but
 * still moves the timestamp.
 */
package com.garvovex.edit.music.ui.activity

import android.text.TextUtils
import android.view.View
import com.huawei.hms.audioeditor.sdk.HuaweiAudioEditor
import com.garvovex.edit.music.R
import com.garvovex.edit.music.utils.PermissionUtils
import app.callback.DispatchRunnable
import toast.ToastUtils
import kotlin.jvm.internal.Ref

class ComposeClickListener(private val lastClickTime: Ref.LongRef, private val activity: ComposeMusicActivity, private val clickAction: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        val currentTimeMillis = System.currentTimeMillis()
        when (clickAction) {
            0 -> {
                if (currentTimeMillis - lastClickTime.element < 600) {
                    lastClickTime.element = currentTimeMillis
                } else {
                    lastClickTime.element = currentTimeMillis
                    // While the editor is in PLAY state, the click pauses the timeline and posts
                    // DispatchRunnable with code 3 to the note list.
                    if (activity.mEditor.state == HuaweiAudioEditor.State.PLAY) {
                        activity.mEditor.pauseTimeLine()
                        activity.binding.rvNotes.post(DispatchRunnable(activity, 3))
                    } else {
                        //Not playing at the moment
                        val composeMusicInfo = ComposeMusicActivity.findNoteItem(activity)
                        // The note's seconds plus one gives the count of half-second units:
                        // seconds 3 gives composeSeconds 4 and durationMs 4*1000/2 = 2000, and a
                        // null note counts as 0.
                        val composeSeconds = (composeMusicInfo?.seconds ?: 0) + 1
                        val durationMs = (composeSeconds * 1000/2)
                        activity.binding.ivPlay.isSelected = true
                        val duration: Long = activity.mEditor.timeLine.duration
                        val unitWidth = kotlinx.coroutines.d0_2.n(32.5f) //每500毫秒对应的宽度
                        val pixelsPerMillisecond = unitWidth / 500.0f // 每毫秒的像素数
                        // interval spans composeSeconds units of unitWidth, the same time as
                        // durationMs; taking unitWidth as 100 px for example, pixelsPerMillisecond
                        // is 0.2 and 4 units give 400 px.
                        val interval = composeSeconds * unitWidth //需要滚动的总距离
                        // If the list has already scrolled the whole interval, it jumps back to
                        // the first item and scrolls the full distance; otherwise only the
                        // remainder is scrolled, with scrollerX turned into elapsed time, e.g. 300
                        // px / 0.2 = 1500 ms.
                        if (activity.scrollerX >=  interval)
                        {
                            activity.binding.rvNotes.scrollToPosition(0)
                            activity.binding.rvNotes.post(TimelineScrollRunnable(activity,interval,durationMs,duration))
                        } else {
                            activity.binding.rvNotes.post(ComposeMusicScrollRunnable(activity,interval - activity.scrollerX,durationMs,activity.scrollerX / pixelsPerMillisecond,duration))
                        }
                    }
                }
            }

            1 -> {
                val currentTimeMillis2 = System.currentTimeMillis()
                if (currentTimeMillis2 - lastClickTime.element < 600) {
                    lastClickTime.element = currentTimeMillis2
                } else {
                    lastClickTime.element = currentTimeMillis2
                    // The toast shows only when itemsSelect is false; the screen closes either
                    // way.
                    if (!activity.itemsSelect) {
                        ToastUtils.showResource(R.string.input_music, 0)
                    }
                    activity.finish()
                }
            }

            else -> {
                val currentTimeMillis3 = System.currentTimeMillis()
                if (currentTimeMillis3 - lastClickTime.element < 600) {
                    lastClickTime.element = currentTimeMillis3
                } else {
                    lastClickTime.element = currentTimeMillis3
                    // The timeline duration is stored on the activity first; zero or less means
                    // nothing is composed, so input_compose_music is shown if that string is
                    // non-empty.
                    activity.duration = activity.mEditor.timeLine.duration
                    if (activity.duration <= 0) {
                        val string = activity.getString(R.string.input_compose_music)
                        if (!TextUtils.isEmpty(string)) {
                            ToastUtils.showText(string, 0)
                        }
                    } else if (PermissionUtils.hasPermissions(*activity.permissions.toTypedArray())) {
                        activity.showEditDialog.value = true
                    } else {
                        activity.showHintDialog.value = true
                    }
                }
            }
        }
    }
}
