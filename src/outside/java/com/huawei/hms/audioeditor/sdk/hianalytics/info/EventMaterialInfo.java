/*
 * Analytics record for a material action. It holds a material id, a column id, a duration kept as
 * a string, an integer action type and a material type, plus the inherited resultDetail. Values
 * arrive through the setters or the five-argument constructor, and toString renders them in
 * declaration order. Unlike the other event records here, its toString leaves out interfaceType.
 */
package com.huawei.hms.audioeditor.sdk.hianalytics.info;

import com.huawei.hms.audioeditor.sdk.common.QuotedFieldWriter;
import com.huawei.hms.audioeditor.sdk.format.PrefixBuilder;
import com.huawei.hms.audioeditor.sdk.util.KeepOriginal;

@KeepOriginal
public class EventMaterialInfo extends EventBaseInfo {

    private String materialId;

    private String columnId;

    private String materialDuration;


    /**
     * The only int field, so toString appends it unquoted while every other field is quoted.
     */
    private int actionType;

    private String materialType;

    public EventMaterialInfo() {
    }

    public int getActionType() {
        return actionType;
    }

    public String getColumnId() {
        return columnId;
    }

    public String getMaterialDuration() {
        return materialDuration;
    }

    public String getMaterialId() {
        return materialId;
    }

    public String getMaterialType() {
        return materialType;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public void setColumnId(String columnId) {
        this.columnId = columnId;
    }

    public void setMaterialDuration(String materialDuration) {
        this.materialDuration = materialDuration;
    }

    public void setMaterialId(String materialId) {
        this.materialId = materialId;
    }

    public void setMaterialType(String materialType) {
        this.materialType = materialType;
    }

    @Override
    public String toString() {
        // The nesting runs inside-out. The innermost appendField writes materialId after the
        // opening label, each outer call adds the next string field, and the last call writes
        // resultDetail with '}'.
        return QuotedFieldWriter.finish(PrefixBuilder.appendField(PrefixBuilder.appendField(
                PrefixBuilder.appendField(PrefixBuilder.appendField(
                        PrefixBuilder.newBuilder("EventMaterialInfo{materialId='"),
                        materialId, '\'', ", columnId='"), columnId, '\'', ", materialDuration='"),
                materialDuration, '\'', ", actionType=").append(actionType).append(", materialType='"),
                materialType, '\'', ", resultDetail='"), resultDetail, '\'', '}');
    }

    /**
     * Does not set resultDetail, which keeps its inherited initial value until a caller sets it.
     */
    public EventMaterialInfo(String materialId, String columnId, String materialDuration, int actionType, String materialType) {
        this.materialId = materialId;
        this.columnId = columnId;
        this.materialDuration = materialDuration;
        this.actionType = actionType;
        this.materialType = materialType;
    }
}
