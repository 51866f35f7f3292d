/*
 * Composable wrapper that renders AudioUtils2.showRequestPermissionDialog with the captured text
 * and callbacks; its operator invoke lets an instance be called like a composable lambda.
 */
package com.garvovex.edit.music.utils

import androidx.compose.runtime.Composable

internal class ShowRequestPermissionDialogContent(
    private val contentText: String,
    private val showPermission: () -> Unit,
    private val onDismissRequest: () -> Unit,
) {
    @Composable
    operator fun invoke() {
        AudioUtils2.showRequestPermissionDialog(
            contentText = contentText,
            showPermission = showPermission,
            onDismissRequest = onDismissRequest,
        )
    }
}
