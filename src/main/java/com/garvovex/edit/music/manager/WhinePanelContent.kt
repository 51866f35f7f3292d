/*
 * Draws a floating panel with four tappable buttons stacked vertically: play, show, record and
 * setting. They sit on a translucent rounded background. Each button reads one WhineManager flag.
 * When the flag is exactly true it shows the "on" drawable with c_01EE9B text; otherwise it shows
 * the "off" drawable with white text. Clicks go to a separate WhineManager action object per
 * button. Only the play button also swaps its label string. The panel keeps no state of its own,
 * so it always reflects whatever WhineManager values it reads while composing.
 */
package com.garvovex.edit.music.manager

import android.graphics.drawable.Drawable
import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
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
import com.blankj.utilcode.util.Utils
import com.google.accompanist.drawablepainter.rememberDrawablePainter
import com.garvovex.edit.music.R
import com.garvovex.edit.music.ui.theme.c_01EE9B
import com.garvovex.edit.music.ui.theme.c_8C000000
import com.garvovex.edit.music.ui.theme.dp_10
import com.garvovex.edit.music.ui.theme.dp_20
import com.garvovex.edit.music.ui.theme.dp_4
import com.garvovex.edit.music.ui.theme.dp_6
import com.garvovex.edit.music.ui.theme.sp_9

val WhinePanelContent: @Composable () -> Unit = {
    Column(
        modifier = Modifier
            .background(c_8C000000, RoundedCornerShape(dp_10))
        , horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Declared without initializers; Kotlin's definite-assignment check forces both branches
        // below to set all three, so adding a branch that misses one will not compile.
        val playTextColor: Color
        // Nullable to match AppCompatResources.getDrawable's return type, and
        // rememberDrawablePainter takes the nullable value as is.
        val playDrawable: Drawable?
        val playText: String
        // Comparing with == true makes a null value count as off, exactly like false.
        if (WhineManager.playState.value == true) {
            // Label strings come from the application context via Utils.getApp(), while drawables
            // below use the composition's LocalContext.current.
            playText = Utils.getApp().getString(R.string.whine_panel_playing)
            playTextColor = c_01EE9B
            playDrawable = AppCompatResources.getDrawable(LocalContext.current, R.drawable.whine_panel_play_on)
        } else {
            playText = Utils.getApp().getString(R.string.whine_panel_play)
            playTextColor = Color.White
            playDrawable = AppCompatResources.getDrawable(LocalContext.current, R.drawable.whine_panel_play_off)
        }
        // Every button uses this same shape: fixed width dp_20, dp_6 vertical padding, icon above
        // label, with the whole column as one tap target.
        Column(
            modifier = Modifier
                .width(dp_20)
                .padding(top = dp_6, bottom = dp_6)
                .clickable(onClick = WhineManagerTogglePlayAction),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // No content description is given; the Text underneath is the only visible label.
            Image(painter = rememberDrawablePainter(playDrawable), contentDescription = null)
            Text(
                text = playText, modifier = Modifier.padding(top = dp_4),
                color = playTextColor, fontSize = sp_9
            )
        }

        val showTextColor: Color
        val showDrawable: Drawable?
        if (WhineManager.showWhinePanel.value == true) {
            showTextColor = c_01EE9B
            showDrawable = AppCompatResources.getDrawable(LocalContext.current, R.drawable.whine_panel_show_on)
        } else {
            showTextColor = Color.White
            showDrawable = AppCompatResources.getDrawable(LocalContext.current, R.drawable.whine_panel_show_off)
        }
        Column(
            modifier = Modifier
                .width(dp_20)
                .padding(top = dp_6, bottom = dp_6)
                .clickable(onClick = WhineManagerWhinePanelAction),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(painter = rememberDrawablePainter(showDrawable), contentDescription = null)
            // This label never changes; only the icon and color mark the on state.
            Text(
                text = Utils.getApp().getString(R.string.whine_panel_show), modifier = Modifier.padding(top = dp_4),
                color = showTextColor, fontSize = sp_9
            )
        }
        val recordDrawable: Drawable?
        val recordText = Utils.getApp().getString(R.string.click_recoder)
        val recordTextColor: Color
        // Null counts as off here too.
        if (WhineManager.recordWhinePanel.value == true) {
            recordTextColor = c_01EE9B
            recordDrawable = AppCompatResources.getDrawable(LocalContext.current, R.drawable.whine_panel_record_on)
        } else {
            recordTextColor = Color.White
            recordDrawable = AppCompatResources.getDrawable(LocalContext.current, R.drawable.whine_panel_record_off)
        }
        Column(
            modifier = Modifier
                .width(dp_20)
                .padding(top = dp_6, bottom = dp_6)
                .clickable(onClick = WhineManagerRecordPanelAction),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(painter = rememberDrawablePainter(recordDrawable), contentDescription = null)
            Text(
                text = recordText, modifier = Modifier.padding(top = dp_4),
                color = recordTextColor, fontSize = sp_9
            )
        }

        val settingTextColor: Color
        val settingDrawable: Drawable?
        if (WhineManager.settingWhinePanel.value == true) {
            settingTextColor = c_01EE9B
            settingDrawable = AppCompatResources.getDrawable(LocalContext.current, R.drawable.whine_panel_setting_on)
        } else {
            settingTextColor = Color.White
            settingDrawable = AppCompatResources.getDrawable(LocalContext.current, R.drawable.whine_panel_setting_off)
        }
        Column(
            modifier = Modifier
                .width(dp_20)
                .padding(top = dp_6, bottom = dp_6)
                .clickable(onClick = WhineManagerSettingPanelAction),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(painter = rememberDrawablePainter(settingDrawable), contentDescription = null)
            // Fixed label; state is shown only by color and icon.
            Text(
                text = Utils.getApp().getString(R.string.whine_panel_setting), modifier = Modifier.padding(top = dp_4),
                color = settingTextColor, fontSize = sp_9
            )
        }

    }
}
