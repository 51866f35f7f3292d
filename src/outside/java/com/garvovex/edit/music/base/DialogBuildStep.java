/*
 * Builder step whose build method returns the finished PPTipDialog.
 */
package com.garvovex.edit.music.base;

public interface DialogBuildStep {

    PPTipDialog build();
}
