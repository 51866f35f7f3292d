/*
 * Draws a full-screen tip dialog in Compose. A scrim in the given background color covers the
 * whole screen, with a bold title centered on it and a content line below. Under that sits either
 * one confirm button or a cancel and confirm pair, chosen by isSingle. The constructor captures
 * all text, colors and callbacks, and invoke() places them with a ConstraintLayout whose
 * references stack title, content and buttons from top to bottom. Tapping the scrim, including the
 * non-clickable title and content text, or the cancel button calls onCancelClick; only the confirm
 * button calls onConfirmClick.
 */
package com.garvovex.edit.music.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.blankj.utilcode.util.ScreenUtils
import com.garvovex.edit.music.ui.theme.C_01EE9B
import com.garvovex.edit.music.ui.theme.C_333333
import com.garvovex.edit.music.ui.theme.C_5F5F64
import com.garvovex.edit.music.ui.theme.C_949499
import com.garvovex.edit.music.ui.theme.C_f0f0f5
import com.garvovex.edit.music.ui.theme.Dp_100
import com.garvovex.edit.music.ui.theme.Dp_12
import com.garvovex.edit.music.ui.theme.Dp_24
import com.garvovex.edit.music.ui.theme.Sp_14
import com.garvovex.edit.music.ui.theme.Sp_18

/**
 * @Description:   提示弹框
 */
@Suppress("LocalVariableName")
internal class DialogPPTipContent(
    private val background: Color,
    private val onCancelClick: () -> Unit,
    private val title: String,
    private val content: String,
    private val isSingle: Boolean,
    private val onConfirmClick: () -> Unit,
    private val confirmText: String,
    private val cancelText: String

) {

    /**
     * Must be called from composition; each call re-reads the screen size and rebuilds the layout
     * from the captured constructor values.
     */
    @Suppress("SpellCheckingInspection")
    @Composable
    operator fun invoke() {
        // Screen size is reported in pixels and converted to dp here
        val (screenWidth, screenHeight) = with(LocalDensity.current) {
            // ScreenUtils reports pixel Ints, and inside the Density scope toDp divides by the
            // density, so 1080 px at density 3.0 becomes 360 dp.
            Pair(ScreenUtils.getScreenWidth().toDp(), ScreenUtils.getScreenHeight().toDp())
        }
        // requiredSize ignores the incoming constraints, so the scrim fills the screen even inside
        // a smaller parent. The background is drawn before systemBarsPadding, so it also paints
        // under the system bars, while the content and the tap area are inset. The remembered
        // interaction source with null indication means no ripple is shown on tap.
        val modifier = Modifier
            .requiredSize(screenWidth, screenHeight)
            .background(background)
            .systemBarsPadding()
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = { onCancelClick() }
            )

        ConstraintLayout(modifier) {
            // All five references are created on every pass, but only those for the chosen button
            // branch get constraints; when isSingle is true, cancelRef and confirmRef stay unused.
            val (contentRef, titleRef, cancelRef, confirmSingleRef, confirmRef) = createRefs()

            Text(
                text = title,
                color = C_333333,
                fontSize = Sp_18,
                textAlign = TextAlign.Center,
                fontWeight = FontWeight.Bold,
                modifier = Modifier
                    .constrainAs(titleRef) {
                        // Linking both top and bottom to the parent centers the title vertically
                        // on the screen, so the content and buttons hang below the middle rather
                        // than starting from the top edge.
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        bottom.linkTo(parent.bottom)
                    }
                    .padding(horizontal = Dp_24)
            )
            Text(
                text = content,
                color = C_5F5F64,
                fontSize = Sp_14,
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .constrainAs(contentRef) {
                        // Content has no bottom link, so it sits 8 dp under the title and grows
                        // downward as its text gets longer.
                        top.linkTo(titleRef.bottom, 8.dp)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
                    .padding(horizontal = Dp_24)
            )
            // isSingle picks the button row: true gives one centered confirm button, and false
            // gives cancel on the left and confirm on the right.
            if (isSingle) {
                //单按钮
                Text(
                    text = confirmText,
                    color = Color.White,
                    fontSize = Sp_14,
                    textAlign = TextAlign.Center,
                    fontWeight = FontWeight.Bold,
                    modifier = Modifier
                        .constrainAs(confirmSingleRef) {
                            // With its top 24 dp below the content and its bottom at the parent
                            // bottom, the button is centered in the space left under the content.
                            // Start and end links center it horizontally, and its width wraps the
                            // text because only vertical padding is added.
                            top.linkTo(contentRef.bottom, Dp_24)
                            bottom.linkTo(parent.bottom)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                        }
                        .background(
                            C_01EE9B,
                            shape = RoundedCornerShape(Dp_100)
                        )
                        .padding(vertical = Dp_12)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            onClick = { onConfirmClick() }
                        )
                )
            } else {
                //双按钮

                Text(
                    text = cancelText,
                    color = C_949499,
                    fontSize = Sp_14,
                    textAlign = TextAlign.Center,
                    fontWeight = FontWeight.Bold,
                    modifier = Modifier
                        .constrainAs(cancelRef) {
                            // Cancel reuses onCancelClick, so it behaves the same as tapping the
                            // scrim.
                            top.linkTo(contentRef.bottom, Dp_24)
                            bottom.linkTo(parent.bottom)
                            // Cancel and confirm are linked to each other 16dp apart, and the
                            // outer edges are linked to the parent horizontally.
                            start.linkTo(parent.start)
                            end.linkTo(confirmRef.start, 16.dp)
                        }
                        .background(
                            C_f0f0f5,
                            shape = RoundedCornerShape(Dp_100)
                        )
                        .padding(vertical = Dp_12)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            onClick = { onCancelClick() }
                        )
                )

                Text(
                    text = confirmText,
                    color = Color.White,
                    fontSize = Sp_14,
                    textAlign = TextAlign.Center,
                    fontWeight = FontWeight.Bold,
                    modifier = Modifier
                        .constrainAs(confirmRef) {
                            // Confirm takes its top from the cancel button, which keeps both
                            // buttons level even if their text heights differ.
                            top.linkTo(cancelRef.top)
                            bottom.linkTo(parent.bottom)
                            start.linkTo(cancelRef.end, 16.dp)
                            end.linkTo(parent.end)
                        }
                        .background(
                            C_01EE9B,
                            shape = RoundedCornerShape(Dp_100)
                        )
                        .padding(vertical = Dp_12)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            onClick = { onConfirmClick() }
                        )
                )

            }

        }
    }

}
