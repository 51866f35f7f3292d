/*
 * Stand-in for the HMS Audio Editor SDK's audio lane (not served): a list of audio assets on the
 * timeline, each with the edits that the export applies.
 */
package com.huawei.hms.audioeditor.sdk.lane;

import com.huawei.hms.audioeditor.sdk.asset.HAEAsset;
import com.huawei.hms.audioeditor.sdk.asset.HAEAudioAsset;
import com.huawei.hms.audioeditor.sdk.util.FFmpegRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class HAEAudioLane {
    private final List<HAEAsset> assets = new ArrayList<>();

    /** Places the file at startTime (ms); null when the file can't be read. */
    public HAEAudioAsset appendAudioAsset(String path, long startTime) {
        if (path == null || !new File(path).isFile()) {
            return null;
        }
        long duration = FFmpegRunner.probeDurationMs(path);
        if (duration <= 0) {
            return null;
        }
        HAEAudioAsset asset = new HAEAudioAsset(path, startTime, duration);
        asset.setIndex(assets.size());
        assets.add(asset);
        return asset;
    }

    public List<HAEAsset> getAssets() {
        return new ArrayList<>(assets);
    }

    public HAEAsset getAssetByIndex(int index) {
        return index >= 0 && index < assets.size() ? assets.get(index) : null;
    }

    public boolean removeAsset(int index) {
        if (index < 0 || index >= assets.size()) {
            return false;
        }
        assets.remove(index);
        for (int i = 0; i < assets.size(); i++) {
            assets.get(i).setIndex(i);
        }
        return true;
    }

    /** Fade in and out of the asset at index, in ms. */
    public boolean setAudioAssetFade(int index, int fadeInTime, int fadeOutTime) {
        HAEAsset asset = getAssetByIndex(index);
        if (!(asset instanceof HAEAudioAsset)) {
            return false;
        }
        ((HAEAudioAsset) asset).setFade(fadeInTime, fadeOutTime);
        return true;
    }

    /** Speed (1.0 = unchanged, 2.0 = half the length) and pitch factor (1.0 = unchanged). */
    public boolean changeAssetSpeed(int index, float speed, float pitch) {
        HAEAsset asset = getAssetByIndex(index);
        if (!(asset instanceof HAEAudioAsset) || speed <= 0f || pitch <= 0f) {
            return false;
        }
        ((HAEAudioAsset) asset).setSpeedAndPitch(speed, pitch);
        return true;
    }
}
