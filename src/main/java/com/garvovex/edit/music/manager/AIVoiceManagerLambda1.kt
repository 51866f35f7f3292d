/*
 * Draws a small floating control panel for AI speech as a Compose column of four tappable items:
 * play or pause, restart speaking, edit the spoken content, and exit. Each item reads a value held
 * on AIVoiceManager (playState, resetState, showFloatEditState) to choose its icon and text color.
 * Taps call into AIVoiceManager or open and close float windows. Those windows are found by the
 * string tags "AI_FLOAT" and "AI_INPUT_TEXT_FLOAT": WhineManager.isFloatShowing checks a tag
 * before FloatWindowHelper.dismiss or a new FloatWindowBuilder uses it.
 */
package com.garvovex.edit.music.manager

import android.app.Activity
import android.content.ContextWrapper
import android.graphics.drawable.Drawable
import android.view.Gravity
import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.blankj.utilcode.util.Utils
import com.google.accompanist.drawablepainter.rememberDrawablePainter
import com.lzf.easyfloat.enums.ShowPattern
import com.lzf.easyfloat.utils.LifecycleUtils
import com.garvovex.edit.music.R
import com.garvovex.edit.music.ui.theme.Dimens
import com.garvovex.edit.music.ui.theme.ThemeColors
import floatbuilder.FloatWindowBuilder
import floatwindow.FloatWindowHelper

@Composable
internal fun AIVoiceManagerLambda1() {
    // Local alias for the AIVoiceManager object. Every item below reads its state and calls its
    // methods through this alias, apart from the exit item.
    val realTimeAITTSUtility = AIVoiceManager

    // The outer column gives a translucent dark rounded background with horizontal padding only.
    // Each child item sets its own vertical padding.
    Column(
        modifier = Modifier
            .background(
                ThemeColors.C_8C000000,
                RoundedCornerShape(Dimens.Dp_10)
            )
            .padding(
                Dimens.Dp_8, 0.dp, Dimens.Dp_8, 0.dp
            ),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // The first item toggles playback. The whole fixed-width column is the click target, so
        // both the icon and the label respond to taps.
        Column(
            modifier = Modifier
                .width(Dimens.Dp_20)
                .padding(
                    0.dp, Dimens.Dp_6, 0.dp, Dimens.Dp_6
                )
                .clickable { realTimeAITTSUtility.togglePlay() },
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            val imgResId: Drawable?
            val playText: String
            val textColor: Color
            // Only a playState of exactly 1 picks the play drawable, the accent color and the
            // pause label. Every other value, such as 0 or 2, falls to the pause drawable, white
            // text and the continue label.
            if (realTimeAITTSUtility.playState.value == 1) {
                imgResId = AppCompatResources.getDrawable(
                    LocalContext.current, R.drawable.ic_ai_float_play
                )
                textColor = ThemeColors.C_01EE9B
                playText = Utils.getApp().getString(R.string.whine_pause_speaking)
            } else {
                imgResId = AppCompatResources.getDrawable(
                    LocalContext.current, R.drawable.ic_ai_float_pause
                )
                textColor = Color.White
                playText = Utils.getApp().getString(R.string.whine_continue_speaking)
            }
            // getDrawable may return null, so imgResId is nullable and goes straight to
            // rememberDrawablePainter.
            Image(
                painter = rememberDrawablePainter(imgResId),
                contentDescription = null,
            )
            Text(
                modifier = Modifier.padding(
                    0.dp, Dimens.Dp_4, 0.dp, 0.dp
                ), text = playText, color = textColor, fontSize = Dimens.Sp_9
            )
        }

        // The second item calls stopAndSpeak. Its highlight comes from resetState rather than from
        // playState.
        Column(
            modifier = Modifier
                .width(Dimens.Dp_20)
                .padding(
                    0.dp, Dimens.Dp_6, 0.dp, Dimens.Dp_6
                )
                .clickable { realTimeAITTSUtility.stopAndSpeak() },
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            val imgResId: Drawable?
            val playText: String
            val textColor: Color
            // Only the icon and the text color depend on resetState. The label set below stays the
            // same in both branches.
            if (realTimeAITTSUtility.resetState.value) {
                imgResId = AppCompatResources.getDrawable(
                    LocalContext.current, R.drawable.ic_ai_float_reset_2
                )
                textColor = ThemeColors.C_01EE9B
            } else {
                imgResId = AppCompatResources.getDrawable(
                    LocalContext.current, R.drawable.ic_ai_float_reset
                )
                textColor = Color.White
            }
            Image(
                painter = rememberDrawablePainter(imgResId),
                contentDescription = null,
            )
            playText = Utils.getApp().getString(R.string.whine_start_speaking)
            Text(
                modifier = Modifier.padding(
                    0.dp, Dimens.Dp_4, 0.dp, 0.dp
                ), text = playText, color = textColor, fontSize = Dimens.Sp_9
            )
        }

        // The third item toggles the text-input float window and flips the edit highlight.
        Column(
            modifier = Modifier
                .width(Dimens.Dp_20)
                .padding(
                    0.dp, Dimens.Dp_6, 0.dp, Dimens.Dp_6
                )
                .clickable {
                    val showFloat = realTimeAITTSUtility.showFloatEditState.value
                    // The flag flips on every tap before the window check. Its value follows the
                    // number of taps, not whether the window is actually showing at that moment.
                    realTimeAITTSUtility.showFloatEditState.value = !showFloat
                    // If a window with this tag is already up, the tap closes it. Otherwise a new
                    // one is built and shown.
                    if (WhineManager.isFloatShowing("AI_INPUT_TEXT_FLOAT")) {
                        FloatWindowHelper.dismiss("AI_INPUT_TEXT_FLOAT")
                    } else {
                        // Utils.getApp() is typed here as ContextWrapper so that the Activity
                        // check below can compile.
                        val app: ContextWrapper = Utils.getApp()
                        // Prefer an Activity context; fall back to the application when none is on top
                        val builder = if (app is Activity) {
                            FloatWindowBuilder(app)
                        } else {
                            FloatWindowBuilder(LifecycleUtils.getTopActivity() ?: app)
                        }
                        // All configuration is applied inside apply before show(), which is called
                        // last. That way the tag, layout, gravity and callback are set before the
                        // window appears.
                        builder.apply {
                            setLayout(R.layout.float_whine_input_text_text)
                            // This tag must match the strings checked at the edit and exit items.
                            // With any other tag, isFloatShowing and dismiss would not find this
                            // window.
                            config.floatTag = "AI_INPUT_TEXT_FLOAT"
                            setGravity(Gravity.CENTER)
                            // Keeping CENTER as the layout-changed gravity keeps the window
                            // centered when its layout is resized.
                            config.layoutChangedGravity = Gravity.CENTER
                            config.floatAnimator = null
                            config.hasEditText = true
                            // AIVoiceManagerShowEditFloat1 receives the float window's callbacks
                            // for this input window.
                            registerCallback(AIVoiceManagerShowEditFloat1)
                            // In the EasyFloat library, ALL_TIME keeps the window visible whether
                            // the app is in the foreground or the background.
                            setShowPattern(ShowPattern.ALL_TIME)
                            show()
                        }
                    }
                },
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            val imgResId: Drawable?
            val playText: String
            val textColor: Color
            // The highlight follows showFloatEditState, which the click handler above flips on
            // each tap.
            if (realTimeAITTSUtility.showFloatEditState.value) {
                imgResId = AppCompatResources.getDrawable(
                    LocalContext.current, R.drawable.ic_ai_float_edit_2
                )
                textColor = ThemeColors.C_01EE9B
            } else {
                imgResId = AppCompatResources.getDrawable(
                    LocalContext.current, R.drawable.ic_ai_float_edit
                )
                textColor = Color.White
            }
            Image(
                painter = rememberDrawablePainter(imgResId),
                contentDescription = null,
            )
            playText = Utils.getApp().getString(R.string.whine_set_speaking_content)
            Text(
                modifier = Modifier.padding(
                    0.dp, Dimens.Dp_4, 0.dp, 0.dp
                ), text = playText, color = textColor, fontSize = Dimens.Sp_9
            )
        }

        // The fourth item exits. It closes the main AI float and the input float, but each only if
        // it is showing, and then clears aiFloatShowState.
        Column(
            modifier = Modifier
                .width(Dimens.Dp_20)
                .padding(
                    0.dp, Dimens.Dp_6, 0.dp, Dimens.Dp_6
                )
                .clickable {
                    if (WhineManager.isFloatShowing("AI_FLOAT")) {
                        FloatWindowHelper.dismiss("AI_FLOAT")
                    }
                    if (WhineManager.isFloatShowing("AI_INPUT_TEXT_FLOAT")) {
                        FloatWindowHelper.dismiss("AI_INPUT_TEXT_FLOAT")
                    }
                    // This flag is cleared after both dismiss checks and on every tap, even when
                    // neither window was showing.
                    AIVoiceManager.aiFloatShowState.value = false
                },
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The exit item's icon and white text are fixed and read no state.
            val imgResId: Drawable? = AppCompatResources.getDrawable(
                LocalContext.current, R.drawable.ic_ai_float_close
            )
            val playText: String
            val textColor: Color = Color.White
            Image(
                painter = rememberDrawablePainter(imgResId),
                contentDescription = null,
            )
            playText = Utils.getApp().getString(R.string.whine_exit)
            Text(
                modifier = Modifier.padding(
                    0.dp, Dimens.Dp_4, 0.dp, 0.dp
                ), text = playText, color = textColor, fontSize = Dimens.Sp_9
            )
        }
    }
}
