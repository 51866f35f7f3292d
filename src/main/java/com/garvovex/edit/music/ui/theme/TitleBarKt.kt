/*
 * Draws a full-width dark title bar. Its only state is what the caller passes, and it reports taps
 * through the two callbacks. The left control is text or a close icon, the title sits in the
 * center, and a confirm label can appear on the right.
 */
package com.garvovex.edit.music.ui.theme

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import com.blankj.utilcode.util.Utils
import com.garvovex.edit.music.R

/**
 * The default texts are read from the application context (Utils.getApp()).
 */
@Composable
fun setTitleBar(
    title: String,
    confirmTextColor: Color = Color.White,
    confirmText: String = Utils.getApp().getString(R.string.app_save),
    confirmVisible: Boolean = true,
    showBackTex: Boolean = false,
    backTex: String = Utils.getApp().getString(R.string.app_back),
    backTexColor: Color = Color.White,
    confirmClick: () -> Unit = {},
    navigationClick: () -> Unit,
) {


    // The Box stacks its children and aligns each to start, center or end, so the title stays
    // centered however wide the side controls are. The bar's height comes from the tallest child.
    Box(
        Modifier
            .fillMaxWidth()
            .background(ThemeColors.c_181818)
            .wrapContentHeight()
    ) {
        // Both branches call navigationClick, so the back text and the close icon work the same
        // way.
        if(showBackTex){
            // Clickable comes before padding here, so the 14dp padding is part of the tap area.
            Text(
                backTex,
                Modifier
                    .align(Alignment.CenterStart)
                    .clickable { navigationClick() }
                    .padding(Dimens.dp_14),
                backTexColor,
                Dimens.sp_16,
                textAlign = TextAlign.Center
            )
        }else{
            // Here padding is applied before clickable, so only the 20dp icon area takes taps.
            Image(
                painter = painterResource(R.mipmap.ic_edit_close),
                null,
                Modifier
                    .padding(Dimens.dp_14)
                    .size(Dimens.dp_20)
                    .align(Alignment.CenterStart)
                    .clickable { navigationClick() }
            )
        }

        // The title has no click handler and no padding, so it does not raise the bar's height.
        Text(
            title,
            Modifier
                .align(Alignment.Center),
            Color.White,
            Dimens.sp_16,
            textAlign = TextAlign.Center
        )

        // With confirmVisible false nothing is drawn on the right, and the default confirmClick
        // does nothing.
        if (confirmVisible)
            Text(
                confirmText,
                Modifier
                    .align(Alignment.CenterEnd)
                    .clickable { confirmClick() }
                    .padding(Dimens.dp_14),
                confirmTextColor,
                Dimens.sp_16,
                textAlign = TextAlign.Center
            )
    }
}
