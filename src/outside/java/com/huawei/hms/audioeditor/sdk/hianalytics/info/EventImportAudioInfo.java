/*
 * Analytics record for importing an audio file: format, channel count, bit depth and sample rate,
 * plus the inherited resultDetail and interfaceType. It is filled either field by field through
 * setters or at once through the five-argument constructor. toString renders it under the
 * Event10001Info label.
 */
package com.huawei.hms.audioeditor.sdk.hianalytics.info;

import com.huawei.hms.audioeditor.sdk.common.QuotedFieldWriter;
import com.huawei.hms.audioeditor.sdk.format.PrefixBuilder;
import com.huawei.hms.audioeditor.sdk.util.KeepOriginal;

@KeepOriginal
public class EventImportAudioInfo extends EventBaseInfo {

    private String audioFormat;

    private int channelCount;

    private int bitDepth;

    private int sampleRate;

    /**
     * Leaves the numbers at 0 and the format at null until the setters run.
     */
    public EventImportAudioInfo() {
    }

    public String getAudioFormat() {
        return audioFormat;
    }

    public int getBitDepth() {
        return bitDepth;
    }

    public int getChannelCount() {
        return channelCount;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public void setAudioFormat(String audioFormat) {
        this.audioFormat = audioFormat;
    }

    public void setBitDepth(int bitDepth) {
        this.bitDepth = bitDepth;
    }

    public void setChannelCount(int channelCount) {
        this.channelCount = channelCount;
    }

    public void setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    @Override
    public String toString() {
        // Field order is audioFormat, channelCount, bitDepth, sampleRate, resultDetail,
        // interfaceType. String fields are quoted, while the ints are appended bare, for example
        // channelCount=2 and sampleRate=44100.
        return QuotedFieldWriter.finish(PrefixBuilder.appendField(PrefixBuilder.appendField(
                PrefixBuilder.newBuilder("Event10001Info{audioFormat='"),
                audioFormat, '\'', ", channelCount=").append(channelCount).append(", bitDepth=").append(bitDepth)
                .append(", sampleRate=").append(sampleRate).append(", resultDetail='"), resultDetail, '\'',
                ", interfaceType='"), interfaceType, '\'', '}');
    }

    /**
     * The arguments run channelCount, sampleRate, bitDepth, unlike the toString order, so swapped
     * int arguments still compile. interfaceType is not set here.
     */
    public EventImportAudioInfo(String audioFormat, int channelCount, int sampleRate, int bitDepth, String resultDetail) {
        this.audioFormat = audioFormat;
        this.channelCount = channelCount;
        this.sampleRate = sampleRate;
        this.bitDepth = bitDepth;
        this.resultDetail = resultDetail;
    }
}
