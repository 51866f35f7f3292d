/*
 * Analytics record holding a single noise-reduction flag plus the inherited resultDetail and
 * interfaceType, rendered by toString under the Event10006Info label.
 */
package com.huawei.hms.audioeditor.sdk.hianalytics.info;

import textformat.TextFormatUtil;

import com.huawei.hms.audioeditor.sdk.util.KeepOriginal;

@KeepOriginal
public class EventNoiseReductionInfo extends EventBaseInfo {

    public boolean noiseReduction;

    public boolean isNoiseReduction() {
        return noiseReduction;
    }

    public void setNoiseReduction(boolean noiseReduction) {
        this.noiseReduction = noiseReduction;
    }

    @Override
    public String toString() {
        // resultDetail is appended directly, so a null value shows as the text null inside the
        // quotes. The builder then goes to appendAndClose together with interfaceType and "'}".
        return TextFormatUtil.appendAndClose(new StringBuilder("Event10006Info{noiseReduction=").append(noiseReduction)
                .append(", resultDetail='").append(resultDetail).append("', interfaceType='"), interfaceType, "'}");
    }
}
