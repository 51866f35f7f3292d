/*
 * Stand-in for the HMS Audio Editor SDK's AI dubbing (not served): text to speech by Debian's
 * espeak-ng (or the path in the system property "espeak.path"). Languages are espeak-ng's voices,
 * speakers its variants; speak() writes a WAV with espeak-ng, hands its PCM, resampled to 16 kHz, to
 * the callback chunk by chunk, plays it through an AudioTrack and can be paused, resumed and stopped.
 */
package com.huawei.hms.audioeditor.sdk.engine.dubbing;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.util.Pair;

import com.huawei.hms.audioeditor.sdk.util.SmartLog;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Each speak() stops any task in progress, then starts a Task thread that runs espeak-ng into a
 * temporary WAV, resamples its PCM to 16 kHz and feeds it in 100 ms chunks (16000 × 2 × 100 / 1000
 * = 3200 bytes) to the callback and to an AudioTrack. The thread reports its start event first and
 * its finish event from its finally block, so the finish event comes on error and on stop as well.
 * The field current holds the one task that pause, resume and stop act on; stop clears it under
 * the engine's lock and then waits up to 5 s for that thread to end. The language and variant
 * lists come from espeak-ng's voice tables and are cached in static fields after the first read.
 */
public class HAEAiDubbingEngine {
    private static final String TAG = "HAEAiDubbingEngine";
    // Event ids as HAEAiDubbingCallback tells them.
    private static final int EVENT_RESUME = 2;
    private static final int EVENT_PAUSE = 3;
    private static final int EVENT_FINISH = 4;
    private static final int EVENT_START = 5;
    // espeak-ng's normal speed in words per minute, and its limits.
    private static final int NORMAL_WPM = 175;
    private static final int MIN_WPM = 80;
    private static final int MAX_WPM = 450;
    private static final int CHUNK_MS = 100;
    // The rate of the PCM handed to the callback: 16 kHz 16-bit mono, as the app's PCM-to-WAV
    // header reads it.
    private static final int SAMPLE_RATE = 16000;
    private static final AtomicInteger TASK_IDS = new AtomicInteger();

    // espeak-ng's languages (code, description) and variants (name, description), read once.
    private static List<String[]> voices;
    private static List<String[]> variants;

    private HAEAiDubbingConfig config;
    private HAEAiDubbingCallback callback;
    private final Map<String, List<HAEAiDubbingSpeaker>> speakers = new HashMap<>();
    private Task current;

    public HAEAiDubbingEngine(HAEAiDubbingConfig config) {
        this.config = config != null ? config : new HAEAiDubbingConfig();
    }

    public void setAiDubbingCallback(HAEAiDubbingCallback callback) {
        this.callback = callback;
    }

    public void updateConfig(HAEAiDubbingConfig config) {
        if (config != null) {
            this.config = config;
        }
    }

    /** Language codes, the device's language first. */
    public List<String> getLanguages() {
        List<String> list = new ArrayList<>();
        for (String[] voice : voices()) {
            list.add(voice[0]);
        }
        return list;
    }

    /** Descriptions of getLanguages(), index by index. */
    public List<String> getLanguagesDesc() {
        List<String> list = new ArrayList<>();
        for (String[] voice : voices()) {
            list.add(voice[1]);
        }
        return list;
    }

    /**
     * Reads the speakers of a language: 0 is the language's own voice, the others its variants.
     * They are kept for getSpeakerNoRequest and told to onSpeakerUpdate.
     */
    public List<HAEAiDubbingSpeaker> getSpeaker(String language) {
        String desc = null;
        for (String[] voice : voices()) {
            if (voice[0].equals(language)) {
                desc = voice[1];
            }
        }
        if (desc == null) {
            return null;
        }
        List<HAEAiDubbingSpeaker> list = new ArrayList<>();
        list.add(new HAEAiDubbingSpeaker("0", desc, language));
        List<String[]> all = variants();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < all.size(); i++) {
            list.add(new HAEAiDubbingSpeaker(String.valueOf(i + 1), all.get(i)[1], language));
        }
        for (HAEAiDubbingSpeaker speaker : list) {
            names.add(speaker.getSpeakerDesc());
        }
        synchronized (speakers) {
            speakers.put(language, list);
        }
        if (callback != null) {
            callback.onSpeakerUpdate(list, Collections.singletonList(language), names);
        }
        return list;
    }

    /** The speakers getSpeaker read for the language, or null when it has not been asked. */
    public List<HAEAiDubbingSpeaker> getSpeakerNoRequest(String language) {
        synchronized (speakers) {
            return speakers.get(language);
        }
    }

    /**
     * Speaks the text with the current config and returns the task id. A task still speaking is
     * stopped first. The mode flags are taken as given: every call plays its audio here.
     */
    public String speak(String text, int mode) {
        stop();
        String taskId = String.valueOf(TASK_IDS.incrementAndGet());
        Task task = new Task(taskId, text, config);
        synchronized (this) {
            current = task;
        }
        task.start();
        return taskId;
    }

    public void pause() {
        Task task = current;
        if (task != null && task.setPaused(true) && callback != null) {
            callback.onEvent(task.taskId, EVENT_PAUSE, null);
        }
    }

    public void resume() {
        Task task = current;
        if (task != null && task.setPaused(false) && callback != null) {
            callback.onEvent(task.taskId, EVENT_RESUME, null);
        }
    }

    /** Stops the task speaking, if any; it reports its finish before this returns. */
    public void stop() {
        Task task;
        synchronized (this) {
            task = current;
            current = null;
        }
        if (task == null) {
            return;
        }
        task.cancel();
        if (Thread.currentThread() != task) {
            try {
                task.join(5000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    private static String espeak() {
        return System.getProperty("espeak.path", "espeak-ng");
    }

    private static synchronized List<String[]> voices() {
        if (voices == null) {
            List<String[]> list = new ArrayList<>();
            List<String> seen = new ArrayList<>();
            for (String[] row : listVoices("--voices")) {
                // mbrola voices need mbrola's own data, which espeak-ng alone can't speak.
                if (!row[2].startsWith("mb/") && !seen.contains(row[0])) {
                    seen.add(row[0]);
                    list.add(new String[] {row[0], row[1]});
                }
            }
            String own = Locale.getDefault().getLanguage();
            List<String[]> sorted = new ArrayList<>();
            for (String[] voice : list) {
                if (voice[0].equals(own) || voice[0].startsWith(own + "-")) {
                    sorted.add(voice);
                }
            }
            for (String[] voice : list) {
                if (!sorted.contains(voice)) {
                    sorted.add(voice);
                }
            }
            voices = sorted;
        }
        return voices;
    }

    private static synchronized List<String[]> variants() {
        if (variants == null) {
            List<String[]> list = new ArrayList<>();
            for (String[] row : listVoices("--voices=variant")) {
                // The file column reads "!v/<variant>".
                list.add(new String[] {row[2].substring(row[2].indexOf('/') + 1), row[1]});
            }
            variants = list;
        }
        return variants;
    }

    /** Rows of espeak-ng's voice table as (language, description, file). */
    private static List<String[]> listVoices(String option) {
        List<String[]> rows = new ArrayList<>();
        try {
            Process process = new ProcessBuilder(espeak(), option).redirectErrorStream(true).start();
            try (BufferedReader reader = new BufferedReader(
                    new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8))) {
                String line;
                boolean header = true;
                while ((line = reader.readLine()) != null) {
                    if (header) {
                        header = false;
                        continue;
                    }
                    // Pty Language Age/Gender VoiceName File [Other languages]
                    String[] parts = line.trim().split("\\s+");
                    if (parts.length >= 5) {
                        rows.add(new String[] {parts[1], parts[3].replace('_', ' '), parts[4]});
                    }
                }
            }
            process.waitFor();
        } catch (IOException e) {
            SmartLog.e(TAG, "espeak-ng can't be run: " + e.getMessage());
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return rows;
    }

    /** One text being synthesised and played. */
    private final class Task extends Thread {
        final String taskId;
        private final String text;
        private final HAEAiDubbingConfig taskConfig;
        private boolean paused;
        private boolean cancelled;
        private Process process;

        Task(String taskId, String text, HAEAiDubbingConfig taskConfig) {
            super("AiDubbing-" + taskId);
            this.taskId = taskId;
            this.text = text;
            this.taskConfig = taskConfig;
        }

        synchronized boolean setPaused(boolean paused) {
            if (cancelled || this.paused == paused) {
                return false;
            }
            this.paused = paused;
            notifyAll();
            return true;
        }

        synchronized void cancel() {
            cancelled = true;
            if (process != null) {
                process.destroy();
            }
            notifyAll();
        }

        /** Waits while paused; false once cancelled. */
        private synchronized boolean goOn() {
            while (paused && !cancelled) {
                try {
                    wait();
                } catch (InterruptedException e) {
                    return false;
                }
            }
            return !cancelled;
        }

        @Override
        public void run() {
            HAEAiDubbingCallback cb = callback;
            if (cb != null) {
                cb.onEvent(taskId, EVENT_START, null);
            }
            AudioTrack track = null;
            File wav = null;
            try {
                wav = File.createTempFile("aiDubbing_" + taskId, ".wav");
                String error = synthesise(wav);
                if (error != null) {
                    if (!cancelled && cb != null) {
                        cb.onError(taskId, new HAEAiDubbingError(1, error));
                    }
                    return;
                }
                byte[] wavData = Files.readAllBytes(wav.toPath());
                int[] format = readWavFormat(wavData);
                byte[] data = resample(wavData, format[1], Math.min(wavData.length, format[1] + format[2]), format[0]);
                int sampleRate = SAMPLE_RATE;
                int start = 0;
                int end = data.length;
                int chunk = Math.max(2, sampleRate * 2 * CHUNK_MS / 1000);
                track = openTrack(sampleRate);
                for (int offset = start; offset < end && goOn(); offset += chunk) {
                    byte[] pcm = Arrays.copyOfRange(data, offset, Math.min(end, offset + chunk));
                    // The text is taken to be spoken evenly over the audio.
                    int from = (int) ((long) text.length() * (offset - start) / (end - start));
                    int to = (int) ((long) text.length() * (offset - start + pcm.length) / (end - start));
                    if (cb != null) {
                        cb.onRangeStart(taskId, from, to);
                        cb.onAudioAvailable(taskId, new HAEAiDubbingAudioInfo(pcm),
                                (offset - start) * 1000 / (sampleRate * 2), new Pair<>(from, to), null);
                    }
                    if (track != null) {
                        track.write(pcm, 0, pcm.length);
                    }
                }
            } catch (IOException e) {
                if (!cancelled && cb != null) {
                    cb.onError(taskId, new HAEAiDubbingError(2, e.getMessage()));
                }
            } finally {
                if (track != null) {
                    track.release();
                }
                if (wav != null) {
                    wav.delete();
                }
                synchronized (HAEAiDubbingEngine.this) {
                    if (current == this) {
                        current = null;
                    }
                }
                if (cb != null) {
                    cb.onEvent(taskId, EVENT_FINISH, null);
                }
            }
        }

        /** Runs espeak-ng into the WAV file; the error text, or null when it wrote the file. */
        private String synthesise(File wav) throws IOException {
            String language = taskConfig.getLanguage();
            if (language == null || language.isEmpty()) {
                language = "en";
            }
            String voice = language;
            int type = taskConfig.getType();
            List<String[]> all = variants();
            if (type > 0 && type <= all.size()) {
                voice = language + "+" + all.get(type - 1)[0];
            }
            int wpm = Math.max(MIN_WPM, Math.min(MAX_WPM, NORMAL_WPM * taskConfig.getSpeed() / 100));
            int amplitude = Math.max(0, Math.min(200, taskConfig.getVolume()));
            File textFile = File.createTempFile("aiDubbing_" + taskId, ".txt");
            try {
                Files.write(textFile.toPath(), text.getBytes(StandardCharsets.UTF_8));
                ProcessBuilder builder = new ProcessBuilder(espeak(), "-b", "1", "-v", voice,
                        "-s", String.valueOf(wpm), "-a", String.valueOf(amplitude),
                        "-w", wav.getAbsolutePath(), "-f", textFile.getAbsolutePath())
                        .redirectErrorStream(true);
                Process started;
                synchronized (this) {
                    if (cancelled) {
                        return "stopped";
                    }
                    started = builder.start();
                    process = started;
                }
                StringBuilder log = new StringBuilder();
                try (BufferedReader reader = new BufferedReader(
                        new InputStreamReader(started.getInputStream(), StandardCharsets.UTF_8))) {
                    String line;
                    while ((line = reader.readLine()) != null) {
                        log.append(line).append('\n');
                    }
                }
                int code = started.waitFor();
                if (code != 0 || wav.length() <= 44) {
                    return "espeak-ng failed (" + code + "): " + log.toString().trim();
                }
                return null;
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return "interrupted";
            } finally {
                textFile.delete();
            }
        }
    }

    /** Sample rate, start and length of the PCM data in a 16-bit mono WAV. */
    private static int[] readWavFormat(byte[] data) {
        int sampleRate = 22050;
        int pos = 12;
        while (pos + 8 <= data.length) {
            String id = new String(data, pos, 4, StandardCharsets.US_ASCII);
            int size = littleInt(data, pos + 4);
            if (id.equals("fmt ")) {
                sampleRate = littleInt(data, pos + 12);
            } else if (id.equals("data")) {
                // espeak-ng writing to a file may leave the size unset; then the rest is data.
                int length = size <= 0 || size > data.length - pos - 8 ? data.length - pos - 8 : size;
                return new int[] {sampleRate, pos + 8, length};
            }
            pos += 8 + size + (size & 1);
        }
        return new int[] {sampleRate, Math.min(44, data.length), Math.max(0, data.length - 44)};
    }

    /** espeak-ng's 16-bit mono samples between start and end, linearly resampled to SAMPLE_RATE. */
    private static byte[] resample(byte[] data, int start, int end, int rate) {
        int in = (end - start) / 2;
        int out = (int) ((long) in * SAMPLE_RATE / rate);
        byte[] pcm = new byte[out * 2];
        for (int i = 0; i < out; i++) {
            double pos = (double) i * rate / SAMPLE_RATE;
            int j = (int) pos;
            int a = sample(data, start, j);
            int b = j + 1 < in ? sample(data, start, j + 1) : a;
            int value = (int) Math.round(a + (b - a) * (pos - j));
            pcm[2 * i] = (byte) value;
            pcm[2 * i + 1] = (byte) (value >> 8);
        }
        return pcm;
    }

    private static int sample(byte[] data, int start, int index) {
        int pos = start + 2 * index;
        return (short) ((data[pos] & 0xff) | data[pos + 1] << 8);
    }

    private static int littleInt(byte[] data, int pos) {
        return (data[pos] & 0xff) | (data[pos + 1] & 0xff) << 8 | (data[pos + 2] & 0xff) << 16
                | (data[pos + 3] & 0xff) << 24;
    }

    private static AudioTrack openTrack(int sampleRate) {
        try {
            int min = AudioTrack.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_OUT_MONO,
                    AudioFormat.ENCODING_PCM_16BIT);
            AudioTrack track = new AudioTrack(AudioManager.STREAM_MUSIC, sampleRate,
                    AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT,
                    Math.max(min, sampleRate * 2 * CHUNK_MS / 1000 * 2), AudioTrack.MODE_STREAM);
            track.play();
            return track;
        } catch (RuntimeException e) {
            // Without an audio output the audio is still handed to the callback.
            SmartLog.e(TAG, "no audio output: " + e.getMessage());
            return null;
        }
    }
}
