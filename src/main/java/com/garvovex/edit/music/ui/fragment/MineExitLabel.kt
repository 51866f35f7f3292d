/*
 * Defines a row-scoped composable lambda that draws the fixed exit label text at the theme's 14sp
 * size.
 */
package com.garvovex.edit.music.ui.fragment

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.garvovex.edit.music.ui.theme.Dimens

internal val MineExitLabel: @Composable RowScope.() -> Unit = {
    Text(text = "退出", fontSize = Dimens.sp_14)
}
