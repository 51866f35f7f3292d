/*
 * Describes the remix model to the shared model base. It has a fixed name, API level 1 and a
 * remote flag of true. Its path is built from the directory that the local model manager reports
 * for the downloaded model. The caller supplies the manager and the download descriptor, and a
 * failed directory lookup is caught and yields an empty path instead of an exception.
 */
package com.huawei.hms.audioeditor.sdk.engine.model;

import com.huawei.hms.audioeditor.sdk.download.AILocalModelManager;
import com.huawei.hms.audioeditor.sdk.download.impl.utils.AIException;
import com.huawei.hms.audioeditor.sdk.text.MessageBuilder;
import com.huawei.hms.audioeditor.sdk.util.KeepOriginal;

import java.io.File;
import java.io.IOException;

@KeepOriginal
public class AudioRemixModel extends AbsAudioModel {
    private static final int API_LEVEL = 1;

    private static final String AUDIO_REMIX_MODEL_NAME = "remix_3d_onnx";

    public AudioRemixModel() {
        super("AudioRemix");
    }

    @Override
    public String getModelPath(AILocalModelManager manager, HAEDownloadModel model) {
        String modelPath = "";
        try {
            File file = manager.getSyncRecentModelFile(model);
            // With a canonical directory <dir> and a '/' separator this gives
            // <dir>/remix_3d_onnx.ms. getCanonicalPath can throw IOException, which the catch
            // below also handles.
            modelPath = file.getCanonicalPath() + File.separator + AUDIO_REMIX_MODEL_NAME + ".ms";
        } catch (AIException | IOException e) {
            com.bytedance.sdk.component.widget.recycler.a_2.p(e,
                    MessageBuilder.newBuilder("getModelPath error: "), "AudioModel");
        }
        // Stays empty if the manager or getCanonicalPath threw, so an empty result marks a failed
        // lookup.
        return modelPath;
    }

    @Override
    public int getModelApiLevel() {
        return API_LEVEL;
    }

    @Override
    public String getModelName() {
        return AUDIO_REMIX_MODEL_NAME;
    }

    @Override
    public boolean isRemoteModel() {
        return true;
    }
}
