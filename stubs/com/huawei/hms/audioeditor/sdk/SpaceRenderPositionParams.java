/*
 * Stand-in for the HMS Audio Editor SDK's fixed-position render parameters (not served).
 */
package com.huawei.hms.audioeditor.sdk;

public class SpaceRenderPositionParams {
    public final float x;
    public final float y;
    public final float z;

    public SpaceRenderPositionParams(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }
}
