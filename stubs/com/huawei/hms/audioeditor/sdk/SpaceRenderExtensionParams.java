/*
 * Stand-in for the HMS Audio Editor SDK's widening render parameters (not served).
 */
package com.huawei.hms.audioeditor.sdk;

public class SpaceRenderExtensionParams {
    public final float radius;
    public final int angle;

    public SpaceRenderExtensionParams(float radius, int angle) {
        this.radius = radius;
        this.angle = angle;
    }
}
