/*
 * Describes the voice-morph background-music model: API level 1, remote, and named
 * voice_morph_bgm_bin. The file it points to inside the downloaded model directory is
 * vmp_config.bin, not a file with the model's name. The two names come from separate constants, so
 * changing one leaves the other as it is.
 */
package com.huawei.hms.audioeditor.sdk.engine.model;

import com.huawei.hms.audioeditor.sdk.download.AILocalModelManager;
import com.huawei.hms.audioeditor.sdk.download.impl.utils.AIException;
import com.huawei.hms.audioeditor.sdk.strings.LogBuilder;
import com.huawei.hms.audioeditor.sdk.util.KeepOriginal;

import java.io.File;
import java.io.IOException;

@KeepOriginal
public class VoiceMorphBgmModel extends AbsAudioModel {
    public static final int API_LEVEL = 1;

    /**
     * Base name of the file that getModelPath builds. It is distinct from VOICE_MORHP_MODEL_NAME,
     * which only getModelName returns.
     */
    public static final String VOICE_MORHP_BIN_NAME = "vmp_config";

    public static final String VOICE_MORHP_MODEL_NAME = "voice_morph_bgm_bin";

    public VoiceMorphBgmModel() {
        super("VoiceMorphBgm");
    }

    @Override
    public String getModelPath(AILocalModelManager manager, HAEDownloadModel model) {
        String modelPath = "";
        try {
            File file = manager.getSyncRecentModelFile(model);
            // For <dir> this gives <dir>/vmp_config.bin. An AIException from the manager or an
            // IOException from getCanonicalPath leaves the path empty.
            modelPath = file.getCanonicalPath() + File.separator + VOICE_MORHP_BIN_NAME + ".bin";
        } catch (AIException | IOException e) {
            com.bytedance.sdk.component.widget.recycler.a_2.p(e,
                    LogBuilder.newBuilder("getModelPath error: "), "AudioModel");
        }
        return modelPath;
    }

    @Override
    public int getModelApiLevel() {
        return API_LEVEL;
    }

    @Override
    public String getModelName() {
        return VOICE_MORHP_MODEL_NAME;
    }

    @Override
    public boolean isRemoteModel() {
        return true;
    }
}
