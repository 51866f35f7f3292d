/*
 * Handles a tap on a language or style entry by writing the chosen item into AIVoiceManager's
 * shared selection states. The passed select state is only compared and never written here. A
 * language also rebuilds the style list from the engine's speaker data and picks its first style.
 * A style only becomes the selected style.
 */
package com.garvovex.edit.music.widget

import androidx.compose.runtime.MutableState
import com.garvovex.edit.music.bean.BaseLanguageInfo
import com.garvovex.edit.music.bean.LanguageInfo
import com.garvovex.edit.music.bean.TextToSpeechStyleBean
import com.garvovex.edit.music.manager.AIVoiceManager

internal class StyleItemSelect(
    private val select: MutableState<BaseLanguageInfo>,
    private val item: BaseLanguageInfo
) : () -> Unit {
    override fun invoke() {
        // Tapping the entry that is already selected changes nothing.
        if (select.value == item) {
            return
        }
        val manager = AIVoiceManager
        if (item is LanguageInfo) {
            // switching language reloads its speakers and selects one of them as the style
            manager.mEngine.getSpeaker(item.showType)
            val data = manager.mEngine.getSpeakerNoRequest(item.showType)
            AIVoiceManager.selectLanguage.value = item
            // With no speaker data the language still switches, but the previous style list and
            // selected style stay as they were.
            if (data != null) {
                val infoList = with(AIVoiceManager) { data.toStyleBeans() }
                AIVoiceManager.styleInfo.value = infoList
                // first() needs toStyleBeans to return at least one bean.
                AIVoiceManager.selectStyle.value = infoList.first()
            }
        } else if (item is TextToSpeechStyleBean) {
            AIVoiceManager.selectStyle.value = item
        }
    }
}
