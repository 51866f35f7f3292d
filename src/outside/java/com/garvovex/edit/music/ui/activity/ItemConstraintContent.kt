/*
 * Lays out one MusicInfo row in a given ConstraintLayoutScope: a 44 dp rounded icon box, the
 * item's path to its right, and the file size below the path. Each call resets the scope, creates
 * fresh references and attaches a constraint block to each text. It then calls onHelpersChanged if
 * the scope's helper hash has changed.
 */
package com.garvovex.edit.music.ui.activity

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.garvovex.edit.music.bean.MusicInfo
import com.garvovex.edit.music.ui.theme.AppColors
import com.garvovex.edit.music.ui.theme.AppDimens

class ItemConstraintContent(
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val item: MusicInfo
) {
    @Composable
    operator fun invoke() {
        // The hash is read before reset, so any change made during this pass shows up in the
        // comparison at the end.
        val prevHash = scope.helpersHashCode
        scope.reset()
        val (icon, des, size, gap) = scope.createRefs()
        val root = with(scope) {
            Modifier
                .constrainAs(icon, ConstrainToParentAction)
                .size(AppDimens.dp_44)
                .background(AppColors.c_3B3B3B,
                    RoundedCornerShape(AppDimens.dp_4))
        }
        ConstraintLayout(modifier = root) {
        }
        // A null path or fileSize is shown as empty text.
        val desStr = item.path.orEmpty()
        // remember keeps the same block while the refs stay equal. The size ref becomes the
        // reference that the path's bottom links to.
        val desConstraints = remember(size, icon) { TitleConstraintAction(size, icon) }
        Text(text = desStr,
            modifier = with(scope) { Modifier.constrainAs(des, desConstraints) },
            color = AppColors.c_ECF9F1,
            fontSize = AppDimens.sp_14)
        val sizeStr = item.fileSize.orEmpty()
        // des is passed as the block's title and gap as its size reference, so the size text sits
        // under the path text and ends at gap's start.
        val sizeConstraints = remember(des, gap) { SizeConstraintAction(des, gap) }
        Text(text = sizeStr,
            modifier = with(scope) { Modifier.constrainAs(size, sizeConstraints) },
            color = AppColors.c_9E9E9E,
            fontSize = AppDimens.sp_12)
        if (scope.helpersHashCode != prevHash) {
            onHelpersChanged.invoke()
        }
    }
}
