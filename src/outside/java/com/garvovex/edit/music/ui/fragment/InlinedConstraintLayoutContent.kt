/*
 * Composes MainFragment's constraint-layout body: a full-width image, an edit card, and below it a
 * row of three equal-width items, with the card and each item being its own nested constraint
 * layout. Each call resets the outer scope and rebuilds it, and refs from createRefs tie the card
 * and the row to each other. Each nested layout gets a remembered Measurer, scope and remeasure
 * flag that feed rememberConstraintLayoutMeasurePolicy. Clicks on the card and on the items go to
 * MainFragment through small click objects. After the rebuild, a changed helpers hash is reported
 * upward through onHelpersChanged.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "DEPRECATION")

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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MultiMeasureLayout
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.rememberConstraintLayoutMeasurePolicy
import com.garvovex.edit.music.R
import com.garvovex.edit.music.ui.theme.c_10172B
import com.garvovex.edit.music.ui.theme.dp_1
import com.garvovex.edit.music.ui.theme.dp_10
import com.garvovex.edit.music.ui.theme.dp_12
import com.garvovex.edit.music.ui.theme.dp_2
import com.garvovex.edit.music.ui.theme.white_12
import kotlin.jvm.internal.Lambda

/**
 * Expects scope to be the scope its parent layout measures with, because invoke resets it and
 * writes every constraint into it; changed is kept but never read here.
 */
class InlinedConstraintLayoutContent(
    private val scope: ConstraintLayoutScope,
    private val changed: Int,
    private val onHelpersChanged: () -> Unit,
    private val fragment: MainFragment
) : Lambda<Unit>(2) {
    @Composable
    operator fun invoke() {
        // Captured before reset so that the value from the previous build is still available for
        // the comparison at the end.
        val helpersHashCode = scope.helpersHashCode
        // Clears the last composition's constraints so that refs and constrainAs blocks are
        // registered from scratch on every call.
        scope.reset()
        with(scope) {
            // Destructuring order fixes the roles: the first ref is the edit card, the second is
            // the image and the third is the bottom row.
            val (editRef, iconRef, bottomEdit) = createRefs()
            Image(
                painterResource(R.drawable.v7_edit_icon), null,
                modifier = Modifier.constrainAs(iconRef, ImageConstraints)
            )
            // The card rounds only its top corners and the row rounds only its bottom corners, so
            // the two read as one block split by the row's small top padding. The card's
            // constraint object is remembered per bottomEdit ref and is rebuilt only when that ref
            // changes. A null indication means no press highlight is drawn on click.
            val editModifier = Modifier.background(
                white_12, RoundedCornerShape(
                    topStart = dp_10,
                    topEnd = dp_10
                )
            )
                .constrainAs(editRef, remember(bottomEdit) { BottomEditConstraints(bottomEdit) })
                .clickable(remember { MutableInteractionSource() }, null, onClick = FromMainClick(fragment))
            // Each nested constraint layout keeps its own measurer, scope and remeasure state
            val editMeasurer = remember { Measurer() }
            val editScope = remember { ConstraintLayoutScope() }
            val editRemeasureState = remember { mutableStateOf(false) }
            // Returns the nested measure policy together with the helpers-changed callback that is
            // handed to the nested content.
            val (editPolicy, onEditHelpersChanged) = rememberConstraintLayoutMeasurePolicy(
                257, editScope, editRemeasureState, editMeasurer
            )
            // The semantics block exposes the nested measurer, and the content builds
            // EditCardContent against editScope, the same scope that editPolicy measures.
            MultiMeasureLayout(
                modifier = editModifier.semantics(properties = EditCardSemantics(editMeasurer)),
                content = { EditCardContent(editScope, 0, onEditHelpersChanged, fragment)() },
                measurePolicy = editPolicy
            )
            // The row is placed relative to the edit card through a TopEditConstraints object that
            // is remembered and keyed on editRef.
            Row(
                modifier = Modifier.padding(top = dp_2)
                    .background(
                        white_12, RoundedCornerShape(
                            bottomStart = dp_10,
                            bottomEnd = dp_10
                        )
                    )
                    .constrainAs(bottomEdit, remember(editRef) { TopEditConstraints(editRef) })
            ) {
                // weight(1F) on all three items shares the width left after the dividers equally:
                // a 302 dp row with two 1 dp dividers gives each item 100 dp.
                val firstModifier = Modifier
                    .weight(1F)
                    .fillMaxHeight()
                    .clickable(
                        remember { MutableInteractionSource() },
                        null,
                        onClick = FirstItemClick(fragment)
                    )
                // Uses the same nested-layout setup as the edit card, with its own remembered
                // state so that this item measures on its own.
                val firstMeasurer = remember { Measurer() }
                val firstScope = remember { ConstraintLayoutScope() }
                val firstRemeasureState = remember { mutableStateOf(false) }
                val (firstPolicy, onFirstHelpersChanged) = rememberConstraintLayoutMeasurePolicy(
                    257, firstScope, firstRemeasureState, firstMeasurer
                )
                MultiMeasureLayout(
                    modifier = firstModifier.semantics(properties = FirstItemSemantics(firstMeasurer)),
                    content = { FirstItemContent(firstScope, 0, onFirstHelpersChanged, fragment)() },
                    measurePolicy = firstPolicy
                )
                // The vertical padding makes the divider stop short of the row's top and bottom
                // edges.
                Divider(
                    Modifier
                        .padding(top = dp_12, bottom = dp_12)
                        .fillMaxHeight()
                        .width(dp_1)
                        .background(c_10172B)
                )
                // Second of the three weighted items, with a click that goes to SecondItemClick.
                val secondModifier = Modifier
                    .weight(1F)
                    .fillMaxHeight()
                    .clickable(
                        remember { MutableInteractionSource() },
                        null,
                        onClick = SecondItemClick(fragment)
                    )
                // The second item gets its own remembered measurer, scope and remeasure flag,
                // separate from the other items.
                val secondMeasurer = remember { Measurer() }
                val secondScope = remember { ConstraintLayoutScope() }
                val secondRemeasureState = remember { mutableStateOf(false) }
                val (secondPolicy, onSecondHelpersChanged) = rememberConstraintLayoutMeasurePolicy(
                    257, secondScope, secondRemeasureState, secondMeasurer
                )
                MultiMeasureLayout(
                    modifier = secondModifier.semantics(properties = SecondItemSemantics(secondMeasurer)),
                    content = { SecondItemContent(secondScope, 0, onSecondHelpersChanged, fragment)() },
                    measurePolicy = secondPolicy
                )
                // Same divider as the first, separating the second item from the third.
                Divider(
                    Modifier
                        .padding(top = dp_12, bottom = dp_12)
                        .fillMaxHeight()
                        .width(dp_1)
                        .background(c_10172B)
                )
                // Last weighted item, with a click that goes to ThirdItemClick.
                val thirdModifier = Modifier
                    .weight(1F)
                    .fillMaxHeight()
                    .clickable(
                        remember { MutableInteractionSource() },
                        null,
                        onClick = ThirdItemClick(fragment)
                    )
                // The third item's nested layout state is remembered separately, like the other
                // two.
                val thirdMeasurer = remember { Measurer() }
                val thirdScope = remember { ConstraintLayoutScope() }
                val thirdRemeasureState = remember { mutableStateOf(false) }
                val (thirdPolicy, onThirdHelpersChanged) = rememberConstraintLayoutMeasurePolicy(
                    257, thirdScope, thirdRemeasureState, thirdMeasurer
                )
                MultiMeasureLayout(
                    modifier = thirdModifier.semantics(properties = ThirdItemSemantics(thirdMeasurer)),
                    content = { ThirdItemContent(thirdScope, 0, onThirdHelpersChanged, fragment)() },
                    measurePolicy = thirdPolicy
                )
            }
        }
        // Calls the parent's callback only when the hash has changed, so unchanged helpers do not
        // trigger an outer remeasure.
        if (scope.helpersHashCode != helpersHashCode) {
            onHelpersChanged()
        }
    }
}
