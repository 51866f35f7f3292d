/*
 * Builder step that takes the dialog's title text and returns the next DialogCharacterSteps stage.
 */
package com.garvovex.edit.music.base;

public interface InjectTitle {

    public PPTipDialog.DialogCharacterSteps setTitle(String title);

}
