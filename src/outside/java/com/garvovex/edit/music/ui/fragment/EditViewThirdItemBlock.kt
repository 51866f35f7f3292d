/*
 * Composes the third welcome tip, a silence icon and its caption, in a constraint layout scope
 * where the constraints of each element are derived from the other's ref. Each composition starts
 * with a reset and new refs. It ends by invoking the callback only when the scope's helpers hash
 * differs from its starting value.
 */
package com.garvovex.edit.music.ui.fragment

import androidx.compose.foundation.Image
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.garvovex.edit.music.R
import com.garvovex.edit.music.ui.theme.AppDimens

internal class EditViewThirdItemBlock(
    private val layoutScope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val fragment: MainFragment
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Saved before reset so that only helper changes made while composing these two children
        // count.
        val hashCode: Int = layoutScope.helpersHashCode
        layoutScope.reset()
        val (image, text) = layoutScope.createRefs()
        Image(
            painter = painterResource(id = R.drawable.edit_welcome_tips_silence),
            contentDescription = null,
            modifier = with(layoutScope) {
                // Keyed on the text ref, so the remembered constraints are recomputed only when
                // that ref is replaced.
                Modifier
                    .constrainAs(image, remember(text) { thirdImageConstraints(text) })
            }
        )
        Text(
            text = fragment.getString(R.string.app_mute_part),
            color = Color.White,
            fontSize = AppDimens.sp_12,
            modifier = with(layoutScope) {
                Modifier.constrainAs(text, remember(image) { thirdTextConstraints(image) })
            }
        )
        // Notify the layout when the constraint helpers changed during this composition.
        if (layoutScope.helpersHashCode != hashCode) {
            onHelpersChanged()
        }
    }
}
