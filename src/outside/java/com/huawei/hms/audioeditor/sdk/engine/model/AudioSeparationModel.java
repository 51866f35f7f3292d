/*
 * Maps an instrument key, fixed at construction, to one of eleven separation model names and
 * builds that model's .ms file path inside the directory the local model manager reports.
 * getModelPath calls getModelName, so the key decides both the reported name and the file that is
 * opened. An unknown key gives an empty name rather than an error. Reports API level 3, and the
 * model is resolved through the same manager lookup as the other model classes.
 */
package com.huawei.hms.audioeditor.sdk.engine.model;

import com.huawei.hms.audioeditor.sdk.download.AILocalModelManager;
import com.huawei.hms.audioeditor.sdk.download.impl.utils.AIException;
import com.huawei.hms.audioeditor.sdk.util.KeepOriginal;

import java.io.File;
import java.io.IOException;

@KeepOriginal
public class AudioSeparationModel extends AbsAudioModel {
    public static final int API_LEVEL = 3;

    public static final String AUDIO_SEPARATION_MODEL_NAME_VOCALS = "separation_vocals_onnx";

    public static final String AUDIO_SEPARATION_MODEL_NAME_ACCOMP = "separation_accomp_onnx";

    public static final String AUDIO_SEPARATION_MODEL_NAME_LEAD_VOCALS = "separation_leadvocals_onnx";

    public static final String AUDIO_SEPARATION_MODEL_NAME_LEADBACKACC = "separation_leadbackacc_onnx";

    public static final String AUDIO_SEPARATION_MODEL_NAME_EGUITAR = "separation_eguitar_onnx";

    public static final String AUDIO_SEPARATION_MODEL_NAME_AGUITAR = "separation_aguitar_onnx";

    public static final String AUDIO_SEPARATION_MODEL_NAME_BRASSSTRING = "separation_brasstring_onnx";

    public static final String AUDIO_SEPARATION_MODEL_NAME_STRING = "separation_string_onnx";

    public static final String AUDIO_SEPARATION_MODEL_NAME_DRUMS = "separation_drums_onnx";

    public static final String AUDIO_SEPARATION_MODEL_NAME_BASS = "separation_bass_onnx";

    public static final String AUDIO_SEPARATION_MODEL_NAME_PIANO = "separation_piano_onnx";

    /**
     * Read by getModelName on every call. It is public and mutable, so changing it after
     * construction changes later names and paths.
     */
    public String mInstrument;

    public AudioSeparationModel(String instrument) {
        super("AudioSeparation");
        mInstrument = instrument;
    }

    @Override
    public String getModelName() {
        // mInstrument must not be null, because a switch on a null String throws
        // NullPointerException. Matching is exact and case-sensitive: "drums" gives
        // separation_drums_onnx, while "Drums" falls through to the default.
        switch (mInstrument) {
            case "leadvocals":
                return AUDIO_SEPARATION_MODEL_NAME_LEAD_VOCALS;
            case "drums":
                return AUDIO_SEPARATION_MODEL_NAME_DRUMS;
            case "eguitar":
                return AUDIO_SEPARATION_MODEL_NAME_EGUITAR;
            case "vocals":
                return AUDIO_SEPARATION_MODEL_NAME_VOCALS;
            case "string":
                return AUDIO_SEPARATION_MODEL_NAME_STRING;
            case "aguitar":
                return AUDIO_SEPARATION_MODEL_NAME_AGUITAR;
            case "accomp":
                return AUDIO_SEPARATION_MODEL_NAME_ACCOMP;
            case "brassstring":
                return AUDIO_SEPARATION_MODEL_NAME_BRASSSTRING;
            case "piano":
                return AUDIO_SEPARATION_MODEL_NAME_PIANO;
            case "bass":
                return AUDIO_SEPARATION_MODEL_NAME_BASS;
            case "leadbackacc":
                return AUDIO_SEPARATION_MODEL_NAME_LEADBACKACC;
            // An unknown key yields "" rather than an error, so getModelPath would then build
            // <dir>/.ms.
            default:
                return "";
        }
    }

    @Override
    public String getModelPath(AILocalModelManager manager, HAEDownloadModel model) {
        String modelPath = "";
        try {
            File file = manager.getSyncRecentModelFile(model);
            // For example, key "piano" with directory <dir> and a '/' separator gives
            // <dir>/separation_piano_onnx.ms.
            modelPath = file.getCanonicalPath() + File.separator + getModelName() + ".ms";
        } catch (AIException | IOException e) {
            com.bytedance.sdk.component.widget.recycler.a_2.p(e, new StringBuilder("getModelPath error: "),
                    "AudioModel");
        }
        // Stays empty if the manager or getCanonicalPath threw.
        return modelPath;
    }

    @Override
    public int getModelApiLevel() {
        return API_LEVEL;
    }
}
