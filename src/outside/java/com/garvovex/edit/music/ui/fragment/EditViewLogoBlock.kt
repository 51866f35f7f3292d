/*
 * Composes the logo block: a 25dp icon above a bold caption, centred in a column that the scope's
 * logo constraints place and that then fills the full width and height. On each composition the
 * scope is reset and one ref is created. A change in the scope's helpers hash during the pass is
 * reported through the callback.
 */
package com.garvovex.edit.music.ui.fragment

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.garvovex.edit.music.R
import com.garvovex.edit.music.ui.theme.AppDimens

internal class EditViewLogoBlock(
    private val layoutScope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val fragment: MainFragment
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Captured ahead of reset, so only helper changes made in this pass trigger the callback.
        val hashCode: Int = layoutScope.helpersHashCode
        layoutScope.reset()
        val (logo) = layoutScope.createRefs()
        // logoConstraints is passed directly rather than remembered, unlike the item blocks'
        // constraint builders; the outer column centres its content vertically within the filled
        // area.
        Column(
            modifier = with(layoutScope) { Modifier.constrainAs(logo, logoConstraints) }
                .fillMaxWidth()
                .fillMaxHeight(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The inner column's Start alignment is overridden by each child's own align call, so
            // both children end up centred horizontally within it.
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Image(
                    modifier = Modifier
                        .size(AppDimens.dp_25, AppDimens.dp_25)
                        .align(Alignment.CenterHorizontally),
                    painter = painterResource(id = R.drawable.logo_icon),
                    contentDescription = ""
                )
                // The 16dp top padding sets the gap between the icon and the caption.
                Text(
                    modifier = Modifier
                        .padding(
                            top = AppDimens.dp_16
                        )
                        .align(Alignment.CenterHorizontally),
                    text = fragment.getString(R.string.app_obligatoria_bold),
                    color = Color.White,
                    fontSize = AppDimens.sp_18,
                    fontWeight = FontWeight.Bold
                )
            }
        }
        // Notify the layout when the constraint helpers changed during this composition.
        if (layoutScope.helpersHashCode != hashCode) {
            onHelpersChanged()
        }
    }
}
