/*
 * Stand-in for FFmpegKit (com.arthenica:ffmpeg-kit, retired and not served). It runs the same
 * argument list with the machine's ffmpeg program (Debian's /usr/bin/ffmpeg, or the path in the
 * system property "ffmpeg.path") and reports completion, log lines and progress through FFmpegKit's
 * callbacks. Only the members that the app calls are here.
 */
package com.arthenica.ffmpegkit;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class FFmpegKit {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "ffmpegkit");
        t.setDaemon(true);
        return t;
    });

    private FFmpegKit() {
    }

    /** Starts ffmpeg with the given arguments and returns at once; results come by the callbacks. */
    public static FFmpegSession executeWithArgumentsAsync(String[] arguments,
            FFmpegSessionCompleteCallback completeCallback, LogCallback logCallback,
            StatisticsCallback statisticsCallback) {
        FFmpegSession session = new FFmpegSession(arguments);
        session.setFuture(EXECUTOR.submit(() -> run(session, completeCallback, logCallback, statisticsCallback)));
        return session;
    }

    private static void run(FFmpegSession session, FFmpegSessionCompleteCallback completeCallback,
            LogCallback logCallback, StatisticsCallback statisticsCallback) {
        List<String> command = new ArrayList<>();
        command.add(System.getProperty("ffmpeg.path", "ffmpeg"));
        // machine-readable progress on stdout, log on stderr
        command.addAll(Arrays.asList("-hide_banner", "-nostdin", "-nostats", "-progress", "pipe:1"));
        command.addAll(Arrays.asList(session.getArguments()));
        StringBuilder output = new StringBuilder();
        int code;
        try {
            Process process = new ProcessBuilder(command).start();
            Thread logReader = new Thread(() -> {
                try (BufferedReader err = new BufferedReader(new InputStreamReader(process.getErrorStream()))) {
                    String line;
                    while ((line = err.readLine()) != null) {
                        synchronized (output) {
                            output.append(line).append('\n');
                        }
                        if (logCallback != null) {
                            logCallback.apply(new Log(session.getSessionId(), line));
                        }
                    }
                } catch (IOException ignored) {
                }
            });
            logReader.start();
            try (BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                String line;
                while ((line = out.readLine()) != null) {
                    // out_time_us is the position reached in the output, in microseconds
                    if (line.startsWith("out_time_us=") && statisticsCallback != null) {
                        try {
                            long us = Long.parseLong(line.substring("out_time_us=".length()).trim());
                            if (us >= 0) {
                                statisticsCallback.apply(new Statistics(session.getSessionId(), us / 1000.0));
                            }
                        } catch (NumberFormatException ignored) {
                        }
                    }
                }
            }
            code = process.waitFor();
            logReader.join();
        } catch (IOException e) {
            output.append(e).append('\n');
            session.setFailStackTrace(e.toString());
            code = 1;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            code = ReturnCode.CANCEL;
        }
        synchronized (output) {
            session.complete(new ReturnCode(code), output.toString());
        }
        if (completeCallback != null) {
            completeCallback.apply(session);
        }
    }
}
