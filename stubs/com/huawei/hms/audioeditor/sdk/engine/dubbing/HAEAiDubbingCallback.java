/*
 * Stand-in for the HMS Audio Editor SDK's AI dubbing (not served): what the engine reports while it
 * speaks a text (events, audio chunks, text ranges, errors).
 */
package com.huawei.hms.audioeditor.sdk.engine.dubbing;

import android.os.Bundle;
import android.util.Pair;

import java.util.List;

public interface HAEAiDubbingCallback {
    void onError(String taskId, HAEAiDubbingError error);

    void onWarn(String taskId, HAEAiDubbingWarn warn);

    /** The part of the text (start, end) now being spoken. */
    void onRangeStart(String taskId, int start, int end);

    /** One chunk of 16-bit mono PCM; offset is the chunk's start in ms, range the text it covers. */
    void onAudioAvailable(String taskId, HAEAiDubbingAudioInfo audioInfo, int offset, Pair range, Bundle bundle);

    /** eventId: 5 started, 2 resumed, 3 paused, 4 finished or stopped. */
    void onEvent(String taskId, int eventId, Bundle bundle);

    void onSpeakerUpdate(List speakers, List languages, List speakerNames);
}
