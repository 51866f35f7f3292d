/*
 * Supplies the spatial render model's fixed name, API level 1 and remote flag. It resolves the
 * model's file inside the directory the local model manager returns for the downloaded model.
 * Unlike the remix and separation models, the file here has a .bin extension, and a failed lookup
 * leaves the path empty.
 */
package com.huawei.hms.audioeditor.sdk.engine.model;

import com.huawei.hms.audioeditor.sdk.download.AILocalModelManager;
import com.huawei.hms.audioeditor.sdk.download.impl.utils.AIException;
import com.huawei.hms.audioeditor.sdk.text.MessageBuilder;
import com.huawei.hms.audioeditor.sdk.util.KeepOriginal;

import java.io.File;
import java.io.IOException;

@KeepOriginal
public class SpaceRenderModel extends AbsAudioModel {
    private static final int API_LEVEL = 1;

    private static final String SPACE_RENDER_MODEL_NAME = "imedia_vr_hrtf";

    /**
     * Starts true, and nothing in this class changes it; isRemoteModel simply reports it.
     */
    private boolean mIsRemoteModel = true;

    public SpaceRenderModel() {
        super("SpaceRender");
    }

    @Override
    public String getModelPath(AILocalModelManager manager, HAEDownloadModel model) {
        String modelPath = "";
        try {
            File file = manager.getSyncRecentModelFile(model);
            // For <dir> with a '/' separator this gives <dir>/imedia_vr_hrtf.bin.
            modelPath = file.getCanonicalPath() + File.separator + SPACE_RENDER_MODEL_NAME + ".bin";
        } catch (AIException | IOException e) {
            com.bytedance.sdk.component.widget.recycler.a_2.p(e,
                    MessageBuilder.newBuilder("getModelPath error: "), "AudioModel");
        }
        // Empty if the manager or getCanonicalPath threw.
        return modelPath;
    }

    @Override
    public boolean isRemoteModel() {
        return mIsRemoteModel;
    }

    @Override
    public int getModelApiLevel() {
        return API_LEVEL;
    }

    @Override
    public String getModelName() {
        return SPACE_RENDER_MODEL_NAME;
    }
}
