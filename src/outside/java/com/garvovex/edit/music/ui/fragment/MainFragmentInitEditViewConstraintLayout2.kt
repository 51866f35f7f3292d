/*
 * Lays out the main fragment's edit area inside a given ConstraintLayout scope: a bottom-anchored
 * background image, a clickable top panel and, below it, a row of three equal clickable tool cells
 * split by thin dividers. Each tap goes to a small handler object that holds the fragment. The
 * scope is reset before references are created, and its helpers hash is compared afterwards so
 * that onHelpersChanged can ask for another layout pass.
 */
package com.garvovex.edit.music.ui.fragment

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope

import com.garvovex.edit.music.R
import com.garvovex.edit.music.ui.theme.c_10172B
import com.garvovex.edit.music.ui.theme.dp_1
import com.garvovex.edit.music.ui.theme.dp_10
import com.garvovex.edit.music.ui.theme.dp_12
import com.garvovex.edit.music.ui.theme.dp_2
import com.garvovex.edit.music.ui.theme.white_12

/**
 * Keeps the scope and fragment so that invoke can run as a composable; the fragment is handed to
 * every content block and click handler.
 */
class MainFragmentInitEditViewConstraintLayout2(
    private val scope: ConstraintLayoutScope,
    private val changed: Int,
    private val onHelpersChanged: () -> Unit,
    private val fragment: MainFragment
) {

    @Composable
    operator fun invoke() {
        // Read before the reset so that the value after composition can show whether helpers were
        // added.
        val helpersHashCode = scope.helpersHashCode
        // Clearing the scope on each composition keeps references from an earlier composition from
        // carrying over into this one.
        scope.reset()
        with(scope) {
            val (topEdit, bgImage, bottomEdit) = createRefs()
            // Composed first, so the panels composed after it are drawn on top of it; the image
            // has no content description.
            Image(
                painterResource(R.mipmap.bg_dialog_authorization_bottom),
                null,
                Modifier.constrainAs(bgImage, MainFragmentInitEditViewImageConstraint)
            )
            // The top and bottom panels constrain against each other, and remember keyed on the
            // other reference rebuilds the constraint only when that reference changes; indication
            // = null means a tap shows no visual feedback.
            val topEditModifier = Modifier
                .background(white_12, RoundedCornerShape(topStart = dp_10, topEnd = dp_10))
                .constrainAs(topEdit, remember(bottomEdit) { MainFragmentInitEditViewRowConstraint(bottomEdit) })
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = MainFragmentInitEditViewOnClick(fragment)
                )
            ConstraintLayout(modifier = topEditModifier) {
                TopEditContent(fragment)
            }
            // Padding comes before background, so a dp_2 strip above the row stays uncoloured and
            // separates it from the top panel, while the top and bottom rounded corners make the
            // two look like one card.
            val bottomEditModifier = Modifier
                .padding(top = dp_2)
                .background(white_12, RoundedCornerShape(bottomEnd = dp_10, bottomStart = dp_10))
                .constrainAs(bottomEdit, remember(topEdit) { MainFragmentInitEditViewBottomEditConstraint(topEdit) })
            Row(modifier = bottomEditModifier) {
                // All three cells use weight(1f), so they split the width left after the two
                // dividers equally and each gets one third of it.
                ConstraintLayout(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxHeight()
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            onClick = MainFragmentInitEditViewLeftToolOnClick(fragment)
                        )
                ) {
                    LeftToolContent(fragment)
                }
                // The vertical padding is applied before fillMaxHeight, so the divider stops dp_12
                // short of both the top and bottom edges of the row.
                Divider(
                    Modifier
                        .padding(top = dp_12, bottom = dp_12)
                        .fillMaxHeight()
                        .width(dp_1)
                        .background(c_10172B)
                )
                ConstraintLayout(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxHeight()
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            onClick = MainFragmentInitEditViewMiddleToolOnClick(fragment)
                        )
                ) {
                    MiddleToolContent(fragment)
                }
                Divider(
                    Modifier
                        .padding(top = dp_12, bottom = dp_12)
                        .fillMaxHeight()
                        .width(dp_1)
                        .background(c_10172B)
                )
                ConstraintLayout(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxHeight()
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            onClick = MainFragmentInitEditViewRightToolOnClick(fragment)
                        )
                ) {
                    RightToolContent(fragment)
                }
            }
        }
        // Helpers added during composition need another measure pass.
        if (scope.helpersHashCode != helpersHashCode) {
            onHelpersChanged()
        }
    }
}
