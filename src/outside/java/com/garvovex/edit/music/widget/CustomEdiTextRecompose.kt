/*
 * Captures every argument for one CustomEdiText call and repeats that call with identical values
 * each time it is invoked. The values are fixed at construction, so a changed value, hint or
 * callback needs a new instance. The keyboard controller may be null and is passed through
 * unchanged.
 */
package com.garvovex.edit.music.widget

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit

// Re-invokes CustomEdiText with the same arguments when its scope recomposes.
private class CustomEdiTextRecompose(
    private val modifier: Modifier,
    private val value: String,
    private val background: Color,
    private val textColor: Color,
    private val hintColor: Color,
    private val hint: String,
    private val textSize: TextUnit,
    private val corner: Dp,
    private val maxTex: Int,
    private val height: Dp,
    private val borderSize: Dp,
    private val maxLines: Int,
    private val singleLine: Boolean,
    private val textMargin: PaddingValues,
    private val contentAlignment: Alignment,
    private val borderColor: Color,
    private val paddingValues: PaddingValues,
    private val onValueChange: (String) -> Unit,
    private val focusRequester: FocusRequester,
    private val showIcon: Boolean,
    private val keyboardController: SoftwareKeyboardController?,
    private val onSearch: (String) -> Unit,

    ) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Arguments are passed by position, so their order must match CustomEdiText's parameter
        // list. Swapping two same-typed ones, such as textMargin and paddingValues, would still
        // compile.
        CustomEdiText(
            modifier,
            value,
            background ,
            textColor,
            hintColor,
            hint ,
            textSize ,
            corner,
            maxTex,
            height ,
            borderSize,
            maxLines ,
            singleLine,
            textMargin,
            contentAlignment,
            borderColor,
            paddingValues,
            onValueChange,
            focusRequester,
            showIcon,
            keyboardController,
            onSearch
        )
    }
}
