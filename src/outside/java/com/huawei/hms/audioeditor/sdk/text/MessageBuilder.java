/*
 * Starts the message builders used by the model and event classes: the given text goes to a single
 * delegate call, whose StringBuilder is returned.
 */
package com.huawei.hms.audioeditor.sdk.text;

public class MessageBuilder {
    public static StringBuilder newBuilder(String str) {
        return androidx.compose.material.a_2.q(str);
    }
}
