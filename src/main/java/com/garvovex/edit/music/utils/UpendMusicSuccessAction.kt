/*
 * Hands the stored output path to successInvoke when invoked; it takes no arguments.
 */
package com.garvovex.edit.music.utils

internal class UpendMusicSuccessAction(
    private val successInvoke: (String) -> Unit,
    private val outPath: String
) : Function0<Unit> {
    override fun invoke() {
        successInvoke.invoke(outPath)
    }
}
