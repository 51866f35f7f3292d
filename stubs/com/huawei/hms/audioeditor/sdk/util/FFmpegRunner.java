/*
 * Part of the stand-in for the HMS Audio Editor SDK (not served): runs the machine's ffmpeg and
 * ffprobe (Debian's, or the paths in the system properties "ffmpeg.path" / "ffprobe.path") for the
 * editor's export, duration and voice change.
 */
package com.huawei.hms.audioeditor.sdk.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class FFmpegRunner {

    /** Gets the output position in ms while ffmpeg runs. */
    public interface ProgressListener {
        void onProgress(long timeMs);
    }

    /** Exit code and the end of ffmpeg's log. */
    public static final class Result {
        public final int code;
        public final String log;

        Result(int code, String log) {
            this.code = code;
            this.log = log;
        }
    }

    private FFmpegRunner() {
    }

    /** Length of a media file in ms, or 0 when ffprobe can't read it. */
    public static long probeDurationMs(String path) {
        String value = probe(path, "format=duration");
        try {
            return value == null ? 0 : Math.round(Double.parseDouble(value) * 1000);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Channel count of the first audio stream, or 0 when ffprobe can't read it. */
    public static int probeChannels(String path) {
        String value = probe(path, "stream=channels");
        try {
            return value == null ? 0 : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String probe(String path, String entries) {
        if (path == null) {
            return null;
        }
        try {
            Process p = new ProcessBuilder(System.getProperty("ffprobe.path", "ffprobe"), "-v", "error",
                    "-select_streams", "a:0", "-show_entries", entries, "-of", "default=nw=1:nk=1", path)
                    .redirectErrorStream(true).start();
            String line;
            try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
                line = r.readLine();
            }
            return p.waitFor() != 0 || line == null ? null : line.trim();
        } catch (IOException e) {
            return null;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return null;
        }
    }

    /** Runs ffmpeg with the arguments and waits for it. */
    public static Result run(List<String> args, ProgressListener listener) {
        List<String> command = new ArrayList<>();
        command.add(System.getProperty("ffmpeg.path", "ffmpeg"));
        command.addAll(Arrays.asList("-hide_banner", "-nostdin", "-nostats", "-y", "-progress", "pipe:1"));
        command.addAll(args);
        StringBuilder log = new StringBuilder();
        try {
            Process process = new ProcessBuilder(command).start();
            Thread logReader = new Thread(() -> {
                try (BufferedReader err = new BufferedReader(new InputStreamReader(process.getErrorStream()))) {
                    String line;
                    while ((line = err.readLine()) != null) {
                        synchronized (log) {
                            log.append(line).append('\n');
                            if (log.length() > 8000) {
                                log.delete(0, log.length() - 4000);
                            }
                        }
                    }
                } catch (IOException ignored) {
                }
            });
            logReader.start();
            try (BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                String line;
                while ((line = out.readLine()) != null) {
                    if (line.startsWith("out_time_us=") && listener != null) {
                        try {
                            long us = Long.parseLong(line.substring("out_time_us=".length()).trim());
                            if (us >= 0) {
                                listener.onProgress(us / 1000);
                            }
                        } catch (NumberFormatException ignored) {
                        }
                    }
                }
            }
            int code = process.waitFor();
            logReader.join();
            synchronized (log) {
                return new Result(code, log.toString());
            }
        } catch (IOException e) {
            return new Result(1, e.toString());
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return new Result(255, "interrupted");
        }
    }
}
