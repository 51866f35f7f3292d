/*
 * Fills a lazy row with one tappable label for each language or style entry, and tints and
 * underlines the entry that equals the passed selection state. Tapping a language entry updates
 * the shared AIVoiceManager language, reloads that language's speaker styles and selects the first
 * one. Tapping a style entry only selects that style. Each raw touch also goes to the event
 * handler without being consumed, so clicks still work.
 */
package com.garvovex.edit.music.widget

import android.view.MotionEvent
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.unit.TextUnit
import com.huawei.hms.audioeditor.sdk.engine.dubbing.HAEAiDubbingSpeaker
import com.garvovex.edit.music.bean.BaseLanguageInfo
import com.garvovex.edit.music.bean.LanguageInfo
import com.garvovex.edit.music.bean.TextToSpeechStyleBean
import com.garvovex.edit.music.manager.AIVoiceManager
import com.garvovex.edit.music.ui.theme.AppColors
import com.garvovex.edit.music.ui.theme.AppDimens

class StyleItemsBuilder(
    private val data: List<BaseLanguageInfo>?,
    private val event: (MotionEvent) -> Unit,
    private val select: MutableState<BaseLanguageInfo>,
    private val textSize: TextUnit,

    ) : (LazyListScope) -> Unit {
    @OptIn(ExperimentalComposeUiApi::class)
    override fun invoke(lazyRow: LazyListScope) {
        // data must be non-null here, because the !! throws otherwise.
        lazyRow.itemsIndexed(
            data!!,
            itemContent = { _, item ->
                val modifier =
                    Modifier
                        .clickable(onClick = {
                            if (select.value != item) {//防止重复选择
                                // Only LanguageInfo and TextToSpeechStyleBean items react to a
                                // tap; any other BaseLanguageInfo subtype does nothing.
                                when (item) {
                                    is LanguageInfo -> {
                                        var speakers: List<HAEAiDubbingSpeaker>? = null
                                        // With no engine, speakers stays null, so only the
                                        // language changes and the previous styles stay in place.
                                        AIVoiceManager.mEngine?.let { engine ->
                                            speakers =
                                                engine.getSpeakerNoRequest(item.showType)
                                        }
                                        AIVoiceManager.selectLanguage.value = item
                                        if (speakers != null) {
                                            // first() needs the converted style list to be
                                            // non-empty, and the first style becomes the default
                                            // choice for the new language.
                                            val bean = AIVoiceManager.toStyleBeans(
                                                speakers!!
                                            )
                                            AIVoiceManager.styleInfo.value = bean
                                            AIVoiceManager.selectStyle.value = bean.first()
                                        }

                                    }

                                    is TextToSpeechStyleBean -> {
                                        AIVoiceManager.selectStyle.value = item
                                    }

                                }
                            }
                        })
                        .pointerInteropFilter {
                            // Returning false leaves the event unconsumed, so other pointer
                            // handlers, including the click, still receive it.
                            event.invoke(it)
                            false
                        }


                Column(
                    modifier,
                    Arrangement.Top,
                    Alignment.CenterHorizontally,
                ) {
                    // Selection is checked with equals against select, which the click never
                    // writes itself; the click writes the AIVoiceManager states instead.
                    val isSelected = select.value == item
                    Text(
                        text = item.showName ?: "",
                        color = if (isSelected) AppColors.c_01EE9B else Color.White,
                        fontSize = textSize,
                    )
                    // Unselected items keep the same 12dp by 2dp canvas with a transparent line,
                    // so the layout doesn't shift when the selection moves.
                    val selectColor = if (isSelected) AppColors.c_01EE9B else Color.Transparent
                    Canvas(
                        Modifier
                            .padding(top = AppDimens.dp_2)
                            .width(AppDimens.dp_12)
                            .height(AppDimens.dp_2),
                    ) {

                        // The line is centred on the canvas's bottom edge at y = size.height, with
                        // the 2dp stroke width converted to pixels.
                        drawLine(
                            color = selectColor,
                            start = Offset(0f, size.height),
                            end = Offset(size.width, size.height),
                            strokeWidth = AppDimens.dp_2.roundToPx().toFloat(),
                            cap = StrokeCap.Round,
                        )
                    }
                }

            }
        )
    }
}
