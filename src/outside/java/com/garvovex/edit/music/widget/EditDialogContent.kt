/*
 * Builds the body of a text-edit dialog inside a caller-supplied ConstraintLayout scope: a rounded
 * dark panel, an icon above it, and a column with a title, an editable field, a hint line and two
 * buttons. Calling the instance as a composable resets the scope, creates fresh references and
 * constraints, then compares the scope's helpers hash with its earlier value and calls
 * onHelpersChanged when they differ. The typed text lives in remembered state seeded from
 * inputText. The confirm button hands that text, or an empty string, to confirmClick, while the
 * other button calls directSaveClick without reading the text.
 */
package com.garvovex.edit.music.widget

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import com.garvovex.edit.music.R
import com.garvovex.edit.music.ui.theme.Dimens
import com.garvovex.edit.music.ui.theme.ThemeColors

/**
 * Holds only fixed strings and callbacks; the one mutable value, the edited text, is created
 * inside invoke.
 */
class EditDialogContent(
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val titleText: String,
    private val hint: String,
    private val focusRequester: FocusRequester,
    private val saveHint: String,
    private val inputText: String,
    private val directSaveClick: () -> Unit,
    private val emptyText: String,
    private val confirmClick: (String) -> Unit,
    private val directText: String,
    private val confirmText: String
) {

    /**
     * As an operator, an instance is called like a function, for example content(), from inside a
     * composable.
     */
    @Composable
    operator fun invoke() {
        // Remember the helpers hash before rebuilding the constraints to detect changes afterwards
        val helpersHashCode = scope.helpersHashCode
        // Clears the scope's earlier references and helpers so that createRefs and the constraint
        // blocks below start from a clean state on every recomposition.
        scope.reset()
        with(scope) {
            // The background Box is emitted first, so it is drawn under the icon and the column.
            val (image, description, background) = createRefs()
            Box(
                Modifier
                    .fillMaxWidth()
                    .constrainAs(background) {
                        // The panel's top follows the column's top rather than the image, so the
                        // icon sits above the panel and the panel begins 10dp below the icon.
                        top.linkTo(description.top)
                        bottom.linkTo(parent.bottom)
                        // Horizontal extent comes from the text column's start and end. Both dimensions
                        // are fillToConstraints, so the box stretches between these anchors.
                        start.linkTo(description.start)
                        end.linkTo(description.end)
                        height = Dimension.fillToConstraints
                        width = Dimension.fillToConstraints
                    }
                    .background(ThemeColors.c_2B2B2B, shape = RoundedCornerShape(Dimens.dp_15))
            )
            // The constraint block is empty, so the icon gets no links and only registers its
            // reference for the column to anchor to.
            Image(
                painter = painterResource(id = R.drawable.icon_input_vocal),
                contentDescription = null,
                modifier = Modifier.constrainAs(image) { }
            )
            Column(
                modifier = Modifier
                    .constrainAs(description) {
                        top.linkTo(image.bottom, Dimens.dp_10)
                        // The 40dp margins on both sides set the dialog's width, for example 360dp
                        // of parent width leaves a 280dp column and panel.
                        start.linkTo(parent.start, Dimens.dp_40)
                        end.linkTo(parent.end, Dimens.dp_40)
                        width = Dimension.fillToConstraints
                        height = Dimension.wrapContent
                    }
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .imePadding(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = titleText,
                    modifier = Modifier.padding(Dimens.dp_16),
                    color = Color.White,
                    fontSize = Dimens.sp_16,
                    fontWeight = FontWeight.Bold,
                )
                // remember has no keys, so user edits survive recomposition, and a new inputText
                // passed in later does not replace text already in the state.
                val inputState = remember {
                    mutableStateOf(inputText)
                }

                // The field shows the state value and writes each change back through
                // onValueChange, which is what the confirm check reads.
                CustomEdiText(
                    text = inputState.value,
                    textColor = Color.White,
                    hint = hint,
                    paddingValues = PaddingValues(horizontal = Dimens.dp_16),
                    textPaddingValues = PaddingValues(start = Dimens.dp_6),
                    onValueChange = { inputState.value = it },
                    focusRequester = focusRequester,
                    singleLine = false
                )

                Text(
                    text = saveHint,
                    modifier = Modifier
                        .padding(
                            start = Dimens.dp_16,
                            end = Dimens.dp_16,
                            top = Dimens.dp_16,
                            bottom = Dimens.dp_14,
                        )
                        .fillMaxWidth(),
                    color = ThemeColors.c_E605DD92,
                    fontSize = Dimens.sp_10,
                    textAlign = TextAlign.Start,

                    )
                Divider(
                    Modifier
                        .fillMaxWidth()
                        .height(Dimens.dp_0_5),
                    color = ThemeColors.c_494D4F
                )
                // Clipping the bottom corners to the panel's 15dp radius keeps the buttons' click
                // feedback inside the rounded panel.
                Row(
                    Modifier
                        .fillMaxWidth()
                        .height(Dimens.dp_50)
                        .clip(RoundedCornerShape(bottomStart = Dimens.dp_15, bottomEnd = Dimens.dp_15))
                        ,
                    horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically
                ) {
                    // Both buttons use weight 1f, so they split the row width equally around the
                    // 0.5dp divider.
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxHeight()
                            .clickable {
                                // Saves without looking at the typed text.
                                directSaveClick()
                            }, contentAlignment = Alignment.Center) {
                        Text(
                            text = directText,
                            color = Color.White,
                            fontSize = Dimens.sp_14,
                            textAlign = TextAlign.Center
                        )
                    }
                    Divider(
                        Modifier
                            .width(Dimens.dp_0_5)
                            .fillMaxHeight(),
                        color = ThemeColors.c_494D4F
                    )
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxHeight()
                            .clickable {
                                // The text is accepted only if its trimmed form is non-empty and
                                // differs from emptyText. The count check repeats the isNotEmpty
                                // test. Input "  " trims to "" and sends ""; input " song " passes
                                // and is sent untrimmed as " song ".
                                if (inputState.value.trim()
                                        .isNotEmpty() && inputState.value.trim()
                                        .count() > 0 && inputState.value.trim() != emptyText
                                ) {
                                    confirmClick.invoke(inputState.value)
                                } else {
                                    // Blank input and input equal to emptyText both reach the
                                    // caller as the same empty string.
                                    confirmClick.invoke("")

                                }
                            }, contentAlignment = Alignment.Center) {
                        Text(
                            text = confirmText,
                            color = ThemeColors.c_01EE9B,
                            fontSize = Dimens.sp_14,
                            textAlign = TextAlign.Center
                        )
                    }
                }
            }
        }
        // The hash taken before reset is compared with the hash after the constraints are rebuilt,
        // so onHelpersChanged fires only when this composition changed the helpers.
        if (scope.helpersHashCode != helpersHashCode) {
            onHelpersChanged()
        }
    }
}
