/*
 * Stand-in for the HMS Audio Editor SDK's moving-source render parameters (not served): start
 * position, seconds per turn and direction.
 */
package com.huawei.hms.audioeditor.sdk;

public class SpaceRenderRotationParams {
    public final float x;
    public final float y;
    public final float z;
    public final int surroundTime;
    public final int surroundDirection;

    public SpaceRenderRotationParams(float x, float y, float z, int surroundTime, int surroundDirection) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.surroundTime = surroundTime;
        this.surroundDirection = surroundDirection;
    }
}
