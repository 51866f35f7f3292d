/*
 * Builder step that takes the dialog's content text and returns the next DialogCharacterSteps
 * stage.
 */
package com.garvovex.edit.music.base;

public interface InjectContent {
    public PPTipDialog.DialogCharacterSteps setContent(String content);

}
