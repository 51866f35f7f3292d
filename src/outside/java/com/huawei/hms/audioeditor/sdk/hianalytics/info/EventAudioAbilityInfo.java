/*
 * Analytics record for an audio ability event. It carries a type and a source-sexes value
 * alongside the inherited resultDetail and interfaceType. Setters and getters hold the state, and
 * toString writes all four fields as quoted values in a fixed order.
 */
package com.huawei.hms.audioeditor.sdk.hianalytics.info;

import com.huawei.hms.audioeditor.sdk.common.QuotedFieldWriter;
import com.huawei.hms.audioeditor.sdk.text.MessageBuilder;
import com.huawei.hms.audioeditor.sdk.util.KeepOriginal;

@KeepOriginal
public class EventAudioAbilityInfo extends EventBaseInfo {
    private String type;

    private String sourceSexes;

    public String getSourceSexes() {
        return sourceSexes;
    }

    public String getType() {
        return type;
    }

    public void setSourceSexes(String sourceSexes) {
        this.sourceSexes = sourceSexes;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Writes type, sourceSexes, resultDetail, then interfaceType. Each helper call gets a
        // value, its closing quote and the label of the next field, so the labels here must stay
        // in step with the order of the values.
        StringBuilder builder = MessageBuilder.newBuilder("EventAudioAbilityInfo{type='");
        com.bytedance.sdk.component.widget.recycler.a_2.w(builder, type, '\'', ", sourceSexes='");
        com.bytedance.sdk.component.widget.recycler.a_2.w(builder, sourceSexes, '\'', ", resultDetail='");
        com.bytedance.sdk.component.widget.recycler.a_2.w(builder, resultDetail, '\'', ", interfaceType='");
        return QuotedFieldWriter.finish(builder, interfaceType, '\'', '}');
    }
}
