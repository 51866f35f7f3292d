/*
 * Stand-in for the HMS Audio Editor SDK's AI dubbing (not served): a warning; this engine gives none.
 */
package com.huawei.hms.audioeditor.sdk.engine.dubbing;

public class HAEAiDubbingWarn {
}
