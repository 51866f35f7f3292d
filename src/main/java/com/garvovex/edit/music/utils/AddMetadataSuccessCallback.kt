/*
 * Reports a finished metadata step by calling onComplete with true and the output path.
 */
package com.garvovex.edit.music.utils

private class AddMetadataSuccessCallback(
    private val onComplete: (Boolean, String) -> Unit,
    private val outputPath: String
) : Function0<Unit> {
    override fun invoke() {
        onComplete.invoke(true, outputPath)
    }
}
