/*
 * Composes the second welcome tip, a merge icon with its caption, inside a constraint layout scope
 * where each element's constraints are built from the other's ref. Every composition resets the
 * scope and creates both refs afresh. The owner is called back only if the helpers hash moved
 * during the pass.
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

internal class EditViewSecondItemBlock(
    private val layoutScope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val fragment: MainFragment
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Taken before reset; comparing it after both children are placed detects helper changes
        // from this pass alone.
        val hashCode: Int = layoutScope.helpersHashCode
        layoutScope.reset()
        val (image, text) = layoutScope.createRefs()
        Image(
            painter = painterResource(id = R.drawable.edit_welcome_tips_merge),
            contentDescription = null,
            modifier = with(layoutScope) {
                Modifier
                    .constrainAs(image, remember(text) { secondImageConstraints(text) })
            }
        )
        Text(
            text = fragment.getString(R.string.app_merge_parts),
            color = Color.White,
            fontSize = AppDimens.sp_12,
            modifier = with(layoutScope) {
                // Remembered keyed on the image ref, so the constraint set is rebuilt only when
                // that ref differs.
                Modifier.constrainAs(text, remember(image) { secondTextConstraints(image) })
            }
        )
        // Notify the layout when the constraint helpers changed during this composition.
        if (layoutScope.helpersHashCode != hashCode) {
            onHelpersChanged()
        }

    }
}
