/*
 * Shows the recording settings screen and writes every change straight to PrefsStore, so nothing
 * is saved on leaving. Both values are read once into Compose state when the screen first
 * composes. The denoise switch then updates that state, the stored key and
 * RecordingManager.denoise in turn. The input source rows update only the state and the stored
 * key.
 */
package com.garvovex.edit.music.ui.activity

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.garvovex.edit.music.R
import com.garvovex.edit.music.base.BaseActivity
import com.garvovex.edit.music.manager.RecordingManager
import com.garvovex.edit.music.ui.theme.Dimens
import com.garvovex.edit.music.ui.theme.ThemeColors
import com.garvovex.edit.music.utils.AppConfig
import com.garvovex.edit.music.utils.PrefsStore

/**
 * 录音设置：降噪开关与音频输入源，存入与录音页相同的键。
 */
class RecordingSettingActivity : BaseActivity() {

    /**
     * Left empty: this screen has nothing to set up outside InitViews.
     */
    override fun initContent() {
    }

    @Composable
    override fun InitViews() {
        // getValueSync picks the MMKV reader from the default's type, so a Boolean default returns
        // a Boolean and the cast holds. remember keeps this first read, so a later write from
        // another screen shows only after the screen is composed anew.
        var denoise by remember { mutableStateOf(PrefsStore.getValueSync(AppConfig.SET_DENOISE, true) as Boolean) }
        // With no stored value, this default selects the first row below.
        var source by remember { mutableStateOf(PrefsStore.getValueSync(AppConfig.SET_AUDIO_SOURCE, "MIC_AND_INTERNAL") as String) }
        Surface(modifier = Modifier.fillMaxSize(), color = ThemeColors.C_181818) {
            Column(modifier = Modifier.padding(Dimens.dp_16)) {
                Text(text = getString(R.string.recording_setting_title), color = Color.White, fontSize = Dimens.sp_18)
                Row(modifier = Modifier.fillMaxWidth().padding(vertical = Dimens.dp_12), verticalAlignment = Alignment.CenterVertically) {
                    Text(text = getString(R.string.recording_denoise), color = Color.White, fontSize = Dimens.sp_16, modifier = Modifier.weight(1f))
                    // The order is state first so the switch redraws, then the stored key, then
                    // RecordingManager.denoise, which is set directly rather than reread from
                    // storage.
                    Switch(checked = denoise, onCheckedChange = {
                        denoise = it
                        PrefsStore.putValueSync(AppConfig.SET_DENOISE, it)
                        RecordingManager.denoise = it
                    })
                }
                // Same stored strings as RecordingActivity.AudioSourceSelector.
                listOf(
                    "MIC_AND_INTERNAL" to R.string.recording_source_mic_internal,
                    "MIC_ONLY" to R.string.recording_source_mic_only
                ).forEach { (value, label) ->
                    Row(
                        modifier = Modifier.fillMaxWidth().clickable {
                            // The whole row is the touch target; only the local state and the
                            // stored key change here, not RecordingManager.
                            source = value
                            PrefsStore.putValueSync(AppConfig.SET_AUDIO_SOURCE, value)
                        },
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // With onClick null the radio has no click handling of its own, so taps
                        // fall to the row's clickable and the radio only mirrors source.
                        RadioButton(selected = source == value, onClick = null)
                        Spacer(Modifier.width(Dimens.dp_12))
                        Text(text = getString(label), color = Color.White, fontSize = Dimens.sp_16)
                    }
                }
            }
        }
    }
}
