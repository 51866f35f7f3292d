package com.garvovex.edit.music.ui.activity

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

/**
 * 初始化播放控制View
 */
class NewMainActivityInitPlayView(private val activity: NewMainActivity) : (Composer, Int) -> Unit {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    override fun invoke(composer: Composer, changed: Int) {
        // Nothing changed and recomposition may be skipped
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // Start and end must stay paired, and both run only while tracing is active.
        if (isTraceInProgress()) {
            traceEventStart(
                -1936522655,
                changed,
                -1,
                "com.garvovex.edit.music.ui.activity.NewMainActivity.initPlayView.<anonymous> (NewMainActivity.kt:472)"
            )
        }
        // Every child gets mask 8. Call order fixes each child's slot in the composition, so
        // reordering resets their state.
        activity.permissionDialog(composer, 8)
        activity.RequestPermissionDialog(composer, 8)
        activity.PermissionDialog(composer, 8)
        activity.showHintPermissionDialog(composer, 8)
        activity.emulator(composer, 8)
        activity.ShowRingtoneView(composer, 8)
        activity.ShowDeleteDialog(composer, 8)
        activity.MusicPlayControl(composer, 8)
        activity.ExternalStoragePermissionDialog(composer, 8)
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }

}
