// Stand-in for the Huawei HMS Audio Editor SDK (not served): the audio asset type that ComposeMusicInfo holds; lane H's fuller replacement supersedes this file.
package com.huawei.hms.audioeditor.sdk.asset;

public class HAEAudioAsset {
}
