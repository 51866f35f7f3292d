/*
 * Analytics record for an audio stream engine event, holding a public type string plus the
 * inherited resultDetail and interfaceType, which toString writes as quoted fields.
 */
package com.huawei.hms.audioeditor.sdk.hianalytics.info;

import com.huawei.hms.audioeditor.sdk.common.QuotedFieldWriter;
import com.huawei.hms.audioeditor.sdk.strings.LogBuilder;
import com.huawei.hms.audioeditor.sdk.util.KeepOriginal;

@KeepOriginal
public class EventAudioStreamEngineInfo extends EventBaseInfo {


    public String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Writes type, resultDetail, then interfaceType. The label passed with each value opens
        // the next field, and the final call receives '}'.
        StringBuilder builder = LogBuilder.newBuilder("EventAudioAbilityInfo{type='");
        com.bytedance.sdk.component.widget.recycler.a_2.w(builder, type, '\'', ", resultDetail='");
        com.bytedance.sdk.component.widget.recycler.a_2.w(builder, resultDetail, '\'', ", interfaceType='");
        return QuotedFieldWriter.finish(builder, interfaceType, '\'', '}');
    }
}
