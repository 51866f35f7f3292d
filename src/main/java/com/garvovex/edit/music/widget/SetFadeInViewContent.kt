/*
 * Builds a small panel for picking a whole number of seconds. Minus and plus buttons sit on either
 * side of a value box, and a confirm button sits below it. The value lives in remembered string
 * state that starts at "0" and can move between zero and duration. Each accepted step updates that
 * state and passes the new string to messageValues right away, and the confirm button passes the
 * current value again. The title is at the top, a divider sits under it, the value box is centred
 * under the divider, and the two step buttons are centred vertically on the box.
 */
package com.garvovex.edit.music.widget

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout

import com.blankj.utilcode.util.Utils
import com.garvovex.edit.music.R
import com.garvovex.edit.music.ui.theme.Dimens
import com.garvovex.edit.music.ui.theme.ThemeColors

@Composable
fun setFadeInView(titleStr: String, duration: Long, messageValues: (String) -> Unit) {
    // The value is kept as text so it can be shown and passed on directly, and each button parses
    // it with toLong. The remember call has no keys, so the value is not reset when titleStr or
    // duration change between recompositions.
    var message by remember { mutableStateOf("0") }
    // Two of these sit side by side in a row, so each has a fixed width.
    ConstraintLayout(modifier = Modifier.width(Dimens.dp_154)) {

        // The step buttons and the confirm button are all placed relative to txtNumber, the value
        // box, so it anchors the middle row.
        val (txtTitle, decreaseImg, addImg, txtNumber, sureBtn, line) = createRefs()
        Text(
            modifier = Modifier.constrainAs(txtTitle) {
                start.linkTo(parent.start)
                top.linkTo(parent.top)
            },
            text = titleStr,
            color = Color.White,
            fontSize = Dimens.sp_16
        )
        Divider(
            modifier = Modifier
                .constrainAs(line) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    // The divider spans the full width, 16dp under the title.
                    top.linkTo(txtTitle.bottom, 16.dp)
                }
                .fillMaxWidth()
                .height(Dimens.dp_1),
            color = ThemeColors.c_494D4F
        )
        Box(
            modifier = Modifier
                .constrainAs(txtNumber) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    // The box is centred horizontally, 8dp below the divider.
                    top.linkTo(line.bottom, 8.dp)
                }
                .size(Dimens.dp_70, Dimens.dp_28)
                .background(
                    color = ThemeColors.c_3B3B3B,
                    shape = RoundedCornerShape(Dimens.dp_10)
                ),
            contentAlignment = Alignment.Center
        ) {
            // The label is the number followed by the seconds string from the app's resources,
            // fetched through Utils.getApp rather than a composition context.
            Text(
                modifier = Modifier,
                text = message + Utils.getApp().getString(R.string.second),
                color = Color.White,
                fontSize = Dimens.sp_16,
                textAlign = TextAlign.Center
            )
        }
        Box(
            modifier = Modifier
                .constrainAs(decreaseImg) {
                    start.linkTo(parent.start)
                    // The button spans from the parent's start to 8dp before the box, and its top
                    // and bottom links centre it vertically on the box.
                    end.linkTo(txtNumber.start, 8.dp)
                    top.linkTo(txtNumber.top)
                    bottom.linkTo(txtNumber.bottom)
                }
                .size(Dimens.dp_26, Dimens.dp_20)
                .background(
                    color = ThemeColors.c_3B3B3B,
                    shape = RoundedCornerShape(Dimens.dp_10)
                )
                .clickable {
                    // A decrease stops at zero: from "1" a click gives "0" and reports it, while
                    // at "0" a click does nothing and the callback is not called.
                    if (message.toLong() > 0) {
                        message = (message.toLong() - 1).toString()
                        messageValues(message)
                    }
                },
            contentAlignment = Alignment.Center
        ) {
            Image(
                modifier = Modifier
                    .size(Dimens.dp_13, Dimens.dp_4),
                painter = painterResource(id = R.drawable.ic_sub),
                contentDescription = null
            )
        }

        Box(
            modifier = Modifier
                .constrainAs(addImg) {
                    // The plus button mirrors the minus button, sitting 8dp after the box and
                    // centred on it vertically.
                    start.linkTo(txtNumber.end, 8.dp)
                    end.linkTo(parent.end)
                    top.linkTo(txtNumber.top)
                    bottom.linkTo(txtNumber.bottom)
                }
                .size(Dimens.dp_26, Dimens.dp_20)
                .background(
                    color = ThemeColors.c_3B3B3B,
                    shape = RoundedCornerShape(Dimens.dp_10)
                )
                .clickable {
                    // An increase is refused once the value has reached duration. With
                    // duration 3, the value stops at 3.
                    if (duration <= message.toLong()) {
                        return@clickable
                    }
                    // For example, with duration 5 and value "2", a click stores "3" and reports
                    // "3".
                    message = (message.toLong() + 1).toString()
                    messageValues(message)
                },
            contentAlignment = Alignment.Center
        ) {
            Image(
                modifier = Modifier
                    .size(Dimens.dp_13, Dimens.dp_13),
                painter = painterResource(id = R.drawable.ic_add),
                contentDescription = null
            )
        }
        Box(
            modifier = Modifier
                .padding(top = Dimens.dp_8)
                .constrainAs(sureBtn) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    top.linkTo(txtNumber.bottom, 8.dp)
                }
                .size(Dimens.dp_36, Dimens.dp_25)
                .background(ThemeColors.c_3B3B3B, RoundedCornerShape(Dimens.dp_5))
                .clickable {
                    // Confirm reports the value unchanged, so the callback may get the same string
                    // it already got from the last step.
                    messageValues(message)
                },
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = Utils.getApp().getString(R.string.dialog_sure),
                color = Color.White,
                fontSize = Dimens.sp_12,
                textAlign = TextAlign.Center
            )
        }


    }

}
