/*
 * Stand-in for the HMS Audio Editor SDK's 3D render modes (not served).
 */
package com.huawei.hms.audioeditor.sdk;

public enum SpaceRenderMode {
    POSITION, ROTATION, EXTENSION
}
