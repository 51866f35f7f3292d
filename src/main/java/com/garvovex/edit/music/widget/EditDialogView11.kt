/*
 * Calls the stored dismissListener each time this function object is invoked.
 */
package com.garvovex.edit.music.widget

class EditDialogView11(val dismissListener: () -> Unit) : () -> Unit {

    override fun invoke() {
        dismissListener()
    }
}
