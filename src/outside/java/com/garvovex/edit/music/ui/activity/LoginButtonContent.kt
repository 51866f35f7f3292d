/*
 * Draws the inside of the login button within a row: a small black spinner while loading,
 * otherwise a bold label chosen by tab.
 */
package com.garvovex.edit.music.ui.activity

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import com.garvovex.edit.music.ui.theme.Dimens

@Composable
private fun RowScope.LoginButtonContent(
    loading: MutableState<Boolean>,
    tabIndex: MutableIntState
) {
    // Reading loading.value makes the content recompose when the shared flag changes.
    if (loading.value) {
        CircularProgressIndicator(
            modifier = Modifier.size(Dimens.dp20),
            color = Color.Black,
            strokeWidth = Dimens.dp2
        )
    } else {
        Text(
            text = when (tabIndex.intValue) {
                1 -> "注册并登录"
                3 -> "重置并登录"
                else -> "登录"
            },
            fontSize = Dimens.sp16,
            fontWeight = FontWeight.Bold
        )
    }
}
