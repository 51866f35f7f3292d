/*
 * Composes one welcome tip inside a constraint layout scope: an image and a caption, each placed
 * by constraints that refer to the other's ref. Each composition resets the scope and recreates
 * both refs. The owner is notified through the callback only when the scope's helpers hash changes
 * during that composition.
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

internal class EditViewFirstItemBlock(
    private val layoutScope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val fragment: MainFragment
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Read before reset so the later comparison covers only helper changes made in this
        // composition.
        val hashCode: Int = layoutScope.helpersHashCode
        layoutScope.reset()
        val (image, text) = layoutScope.createRefs()
        Image(
            painter = painterResource(id = R.drawable.edit_welcome_tips_manage),
            contentDescription = null,
            modifier = with(layoutScope) {
                // The constraint block is remembered per text ref and rebuilt only when that ref
                // changes.
                Modifier.constrainAs(image, remember(text) { firstImageConstraints(text) })
            }
        )
        Text(
            text = fragment.getString(R.string.app_song_manage),
            color = Color.White,
            fontSize = AppDimens.sp_12,
            modifier = with(layoutScope) {
                Modifier
                    .constrainAs(text, remember(image) { firstTextConstraints(image) })
            }
        )
        // Notify the layout when the constraint helpers changed during this composition.
        if (layoutScope.helpersHashCode != hashCode) {
            onHelpersChanged()
        }
    }
}
