/*
 * Draws a title row inside a ConstraintLayout: a logo icon, a logo text image, an optional
 * mini-program badge and a clickable draft button. All four references come from one createRefs
 * call, so an anchor class can point at an element declared later, as the badge does with the
 * draft button. The helpers hash is read before reset and compared afterwards, and
 * onHelpersChanged runs only when this pass produced different constraint helpers.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.garvovex.edit.music.ui.fragment

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.garvovex.edit.music.R
import com.garvovex.edit.music.ui.theme.Dimens
import com.garvovex.edit.music.ui.theme.ThemeColors
import com.garvovex.edit.music.utils.AdDeviceState

class TitleRowContent(
    private val scope: ConstraintLayoutScope,
    private val changed: Int,
    private val onHelpersChanged: () -> Unit,
    private val fragment: MainFragment
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, integer: Int) {
        // Captured before reset so that the check at the end can tell whether this pass changed
        // the helpers.
        val contentHashCode = scope.helpersHashCode
        scope.reset()
        // createRef is the logo icon, createRef2 the logo text, createRef3 the badge and
        // createRef4 the draft button.
        val (createRef, createRef2, createRef3, createRef4) = scope.createRefs()
        Image(
            painter = painterResource(id = R.mipmap.ic_title_logo),
            contentDescription = null,
            modifier = with(scope) {
                Modifier.size(width = Dimens.dp_30, height = Dimens.dp_30)
                    .constrainAs(createRef, IconAnchors)
            }
        )
        Image(
            painter = painterResource(id = R.drawable.shape_logo_text),
            contentDescription = null,
            modifier = with(scope) {
                // No size is given here; IconPicAnchors derives the size from an 18dp height.
                Modifier.constrainAs(createRef2, IconPicAnchors(createRef))
            }
        )
        if (!AdDeviceState.instance.isRestricted()) {
            // On restricted devices the badge is not composed at all and createRef3 stays unused.
            fragment.smallProgram(with(scope) {
                // Pill styling: RoundedCornerShape(60) is a 60 percent corner radius. The badge
                // ends 10dp before the draft button and is centered on the logo text.
                Modifier
                    .wrapContentWidth()
                    .border(
                        width = Dimens.dp_0_5,
                        color = Color.White,
                        shape = RoundedCornerShape(60)
                    )
                    .background(shape = RoundedCornerShape(60), color = ThemeColors.c_242424)
                    .padding(
                        start = Dimens.dp_8,
                        top = Dimens.dp_5,
                        end = Dimens.dp_8,
                        bottom = Dimens.dp_5
                    )
                    .constrainAs(createRef3, BadgeAnchors(createRef4, createRef2))
            }, composer, 64)
        }
        Row(
            modifier = with(scope) {
                // Same pill styling as the badge. The button sits 14dp from the parent's end and
                // is centered on the logo text, and a tap anywhere in the row runs
                // OpenDraftAction(fragment).
                Modifier
                    .wrapContentWidth()
                    .border(
                        width = Dimens.dp_0_5,
                        color = Color.White,
                        shape = RoundedCornerShape(60)
                    )
                    .background(shape = RoundedCornerShape(60), color = ThemeColors.c_242424)
                    .padding(
                        start = Dimens.dp_8,
                        top = Dimens.dp_5,
                        end = Dimens.dp_8,
                        bottom = Dimens.dp_5
                    )
                    .constrainAs(createRef4, DraftAnchors(createRef2))
            }.clickable(onClick = OpenDraftAction(fragment)),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_title_draft),
                contentDescription = null,
                modifier = Modifier
                    .padding(end = Dimens.dp_4)
                    .size(Dimens.dp_12)
            )
            Text(
                text = fragment.getString(R.string.draft_title),
                color = Color.White,
                fontSize = Dimens.sp_12
            )
        }
        // Only a change in the helpers since the start of this pass triggers onHelpersChanged; a
        // pass that produces identical helpers does not call it.
        if (scope.helpersHashCode != contentHashCode) {
            onHelpersChanged()
        }
    }
}
