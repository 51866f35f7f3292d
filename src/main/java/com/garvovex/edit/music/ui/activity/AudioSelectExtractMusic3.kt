package com.garvovex.edit.music.ui.activity

/**
 * Extraction progress (0-100) as a fraction for the dialog.
 */
internal class AudioSelectExtractMusic3(private val activity: AudioSelectActivity) : (Any?) -> Unit {
    override fun invoke(progress: Any?) {
        activity.extractProgress.floatValue = ((progress as? Number)?.toFloat() ?: 0f) / 100f
    }
}
