/*
 * Stand-in for the HMS Audio Editor UI kit's launch callback (not served): told when the editor
 * can't be opened.
 */
package com.huawei.hms.audioeditor.ui.api;

public interface LaunchCallback {
    void onFailed(int errCode, String errMsg);
}
