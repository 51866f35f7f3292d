/*
 * Stand-in for FFmpegKit's StatisticsCallback (see FFmpegKit.java).
 */
package com.arthenica.ffmpegkit;

@FunctionalInterface
public interface StatisticsCallback {
    void apply(Statistics value);
}
