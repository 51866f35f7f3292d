/*
 * Stand-in for the HMS Audio Editor SDK's draft callback (not served): told when a draft operation
 * (copy, rename, delete) fails.
 */
package com.huawei.hms.audioeditor.sdk;

public interface DraftCallback {
    void onFailed(Object error);
}
