/*
 * Runs the action chosen by a music-tools menu item, picked by the string code in item.type. Codes
 * "0", "1" and "2" pass info to the share, rename or delete callback and then dismiss. Codes "3",
 * "4" and "5" call setRingtone on the file with 1, 2 or 3.
 */
package com.garvovex.edit.music.widget

import com.garvovex.edit.music.bean.MusicInfo
import com.garvovex.edit.music.bean.MusicTools
import java.io.File

internal class MusicMoreControlAction(
    private val item: MusicTools,
    private val shareInvoke: (info: MusicInfo) -> Unit,
    private val info: MusicInfo,
    private val dismiss: () -> Unit,
    private val renameInvoke: (info: MusicInfo) -> Unit,
    private val deleteInvoke: (info: MusicInfo) -> Unit,
    private val file: File) : () -> Unit {

    override fun invoke() {
        // Types are compared as strings; any value other than "0" to "5" matches no branch, so
        // nothing runs and dismiss is not called.
        when (item.type) {
            "0" -> {
                shareInvoke(info)
                dismiss()
            }
            "1" -> {
                renameInvoke(info)
                dismiss()
            }
            "2" -> {
                deleteInvoke(info)
                dismiss()
            }
            "3" -> {
                // The ringtone is set and dismiss called only when ensureWritePermission returns
                // false; when it returns true, this branch does nothing further.
                if (!file.ensureWritePermission()) {
                    file.setRingtone(1)
                    dismiss()
                }
            }
            "4" -> {
                if (!file.ensureWritePermission()) {
                    file.setRingtone(2)
                    dismiss()
                }
            }
            "5" -> {

                if (!file.ensureWritePermission()) {
                    file.setRingtone(3)
                    dismiss()
                }

            }
        }
    }
}
