// Stand-in for the zlw recorder library (not served): records from android.media.AudioRecord into a
// PCM file, and on stop writes the format asked for (PCM as is, WAV with a header, MP3 by Debian's
// ffmpeg). State, spectrum and result are reported on the main thread.
package com.zlw.main.recorderlib.recorder;

import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.media.audiofx.NoiseSuppressor;
import android.os.Handler;
import android.os.Looper;

import com.zlw.main.recorderlib.recorder.listener.RecordFftDataListener;
import com.zlw.main.recorderlib.recorder.listener.RecordResultListener;
import com.zlw.main.recorderlib.recorder.listener.RecordStateListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;

public class RecordHelper {
    public enum RecordState { IDLE, RECORDING, PAUSE, STOP, FINISH }

    private static final RecordHelper INSTANCE = new RecordHelper();
    private static final int FFT_SIZE = 256;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile RecordState state = RecordState.IDLE;
    private RecordStateListener stateListener;
    private RecordResultListener resultListener;
    private RecordFftDataListener fftDataListener;
    private RecordConfig config;
    private File resultFile;
    private File pcmFile;
    private Thread thread;
    private int audioSource = MediaRecorder.AudioSource.MIC;
    private boolean denoise;

    public static RecordHelper getInstance() {
        return INSTANCE;
    }

    public RecordState getState() {
        return state;
    }

    public void setRecordStateListener(RecordStateListener listener) {
        stateListener = listener;
    }

    public void setRecordResultListener(RecordResultListener listener) {
        resultListener = listener;
    }

    public void setRecordFftDataListener(RecordFftDataListener listener) {
        fftDataListener = listener;
    }

    public void setAudioSource(int audioSource) {
        this.audioSource = audioSource;
    }

    public void setDenoise(boolean denoise) {
        this.denoise = denoise;
    }

    public boolean getDenoise() {
        return denoise;
    }

    public synchronized void start(String filePath, RecordConfig config) {
        if (state == RecordState.RECORDING || state == RecordState.PAUSE) {
            return;
        }
        this.config = config;
        resultFile = new File(filePath);
        File dir = resultFile.getParentFile();
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
            notifyError("record dir not writable: " + dir);
            return;
        }
        pcmFile = new File(filePath + ".tmp");
        pcmFile.delete();
        startReading();
    }

    public synchronized void pause() {
        if (state != RecordState.RECORDING) {
            return;
        }
        setState(RecordState.PAUSE);
        joinReader();
    }

    public synchronized void resume() {
        if (state != RecordState.PAUSE) {
            return;
        }
        startReading();
    }

    public synchronized void stop() {
        if (state != RecordState.RECORDING && state != RecordState.PAUSE) {
            return;
        }
        setState(RecordState.STOP);
        joinReader();
        File pcm = pcmFile;
        File result = resultFile;
        RecordConfig cfg = config;
        new Thread(() -> finish(pcm, result, cfg), "record-finish").start();
    }

    private void startReading() {
        setState(RecordState.RECORDING);
        thread = new Thread(this::readLoop, "record");
        thread.start();
    }

    private void joinReader() {
        Thread t = thread;
        thread = null;
        if (t != null && t != Thread.currentThread()) {
            try {
                t.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    private void readLoop() {
        RecordConfig cfg = config;
        int minSize = AudioRecord.getMinBufferSize(cfg.getSampleRate(), cfg.getChannelConfig(), cfg.getEncodingConfig());
        int bufferSize = Math.max(minSize, 2048);
        AudioRecord audioRecord;
        try {
            audioRecord = new AudioRecord(audioSource, cfg.getSampleRate(), cfg.getChannelConfig(),
                    cfg.getEncodingConfig(), bufferSize);
        } catch (RuntimeException e) {
            notifyError("AudioRecord: " + e);
            state = RecordState.IDLE;
            return;
        }
        NoiseSuppressor suppressor = null;
        if (denoise && NoiseSuppressor.isAvailable()) {
            suppressor = NoiseSuppressor.create(audioRecord.getAudioSessionId());
            if (suppressor != null) {
                suppressor.setEnabled(true);
            }
        }
        byte[] buffer = new byte[bufferSize];
        try (OutputStream out = new FileOutputStream(pcmFile, true)) {
            audioRecord.startRecording();
            while (state == RecordState.RECORDING) {
                int read = audioRecord.read(buffer, 0, buffer.length);
                if (read > 0) {
                    out.write(buffer, 0, read);
                    notifyFft(fft(buffer, read));
                } else if (read < 0) {
                    notifyError("AudioRecord.read: " + read);
                    break;
                }
            }
        } catch (IOException | RuntimeException e) {
            notifyError("record: " + e);
        } finally {
            try {
                audioRecord.stop();
            } catch (IllegalStateException ignored) {
            }
            audioRecord.release();
            if (suppressor != null) {
                suppressor.release();
            }
        }
    }

    private void finish(File pcm, File result, RecordConfig cfg) {
        try {
            switch (cfg.getFormat()) {
                case PCM:
                    if (!pcm.renameTo(result)) {
                        throw new IOException("rename " + pcm + " to " + result);
                    }
                    break;
                case WAV:
                    writeWav(pcm, result, cfg);
                    break;
                default:
                    encodeMp3(pcm, result, cfg);
                    break;
            }
        } catch (IOException e) {
            notifyError("save: " + e.getMessage());
            pcm.delete();
            setState(RecordState.IDLE);
            return;
        }
        pcm.delete();
        setState(RecordState.FINISH);
        mainHandler.post(() -> {
            if (resultListener != null) {
                resultListener.onResult(result);
            }
        });
        setState(RecordState.IDLE);
    }

    private static void writeWav(File pcm, File wav, RecordConfig cfg) throws IOException {
        long dataSize = pcm.length();
        int channels = cfg.getChannelCount();
        int rate = cfg.getSampleRate();
        int byteRate = rate * channels * 2;
        try (RandomAccessFile out = new RandomAccessFile(wav, "rw");
             InputStream in = new FileInputStream(pcm)) {
            out.setLength(0);
            out.writeBytes("RIFF");
            out.writeInt(Integer.reverseBytes((int) (36 + dataSize)));
            out.writeBytes("WAVEfmt ");
            out.writeInt(Integer.reverseBytes(16));
            out.writeShort(Short.reverseBytes((short) 1));
            out.writeShort(Short.reverseBytes((short) channels));
            out.writeInt(Integer.reverseBytes(rate));
            out.writeInt(Integer.reverseBytes(byteRate));
            out.writeShort(Short.reverseBytes((short) (channels * 2)));
            out.writeShort(Short.reverseBytes((short) 16));
            out.writeBytes("data");
            out.writeInt(Integer.reverseBytes((int) dataSize));
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
        }
    }

    /**
     * MP3 is made only after stop here, by running an external ffmpeg process over the whole PCM
     * file and waiting for it to exit, unlike the zlw library, which encodes MP3 with its own
     * bundled LAME encoder and needs no outside program. The program is taken from the system
     * property ffmpeg.path, else looked up as "ffmpeg". If it cannot be started,
     * ProcessBuilder.start throws IOException, and finish reports that as a "save:" error, deletes
     * the PCM and goes back to IDLE with no result.
     */
    private static void encodeMp3(File pcm, File mp3, RecordConfig cfg) throws IOException {
        List<String> command = new ArrayList<>();
        command.add(System.getProperty("ffmpeg.path", "ffmpeg"));
        String[] args = {"-hide_banner", "-nostdin", "-y", "-f", "s16le",
                "-ar", String.valueOf(cfg.getSampleRate()), "-ac", String.valueOf(cfg.getChannelCount()),
                "-i", pcm.getPath(), "-codec:a", "libmp3lame", "-q:a", "2", mp3.getPath()};
        for (String a : args) {
            command.add(a);
        }
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        StringBuilder log = new StringBuilder();
        try (InputStream in = process.getInputStream()) {
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) {
                log.append(new String(buf, 0, n));
            }
        }
        try {
            if (process.waitFor() != 0) {
                throw new IOException("ffmpeg failed: " + log);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IOException("ffmpeg interrupted");
        }
    }

    /** Magnitude spectrum of the buffer's first FFT_SIZE 16-bit samples, one byte a bin (0..127). */
    private static byte[] fft(byte[] pcm, int length) {
        int n = FFT_SIZE;
        double[] re = new double[n];
        double[] im = new double[n];
        int samples = Math.min(n, length / 2);
        for (int i = 0; i < samples; i++) {
            re[i] = (short) ((pcm[2 * i] & 0xff) | (pcm[2 * i + 1] << 8)) / 32768.0;
        }
        // iterative radix-2 FFT
        for (int i = 1, j = 0; i < n; i++) {
            int bit = n >> 1;
            for (; (j & bit) != 0; bit >>= 1) {
                j ^= bit;
            }
            j ^= bit;
            if (i < j) {
                double t = re[i]; re[i] = re[j]; re[j] = t;
                t = im[i]; im[i] = im[j]; im[j] = t;
            }
        }
        for (int len = 2; len <= n; len <<= 1) {
            double angle = -2 * Math.PI / len;
            for (int i = 0; i < n; i += len) {
                for (int k = 0; k < len / 2; k++) {
                    double wr = Math.cos(angle * k), wi = Math.sin(angle * k);
                    int a = i + k, b = i + k + len / 2;
                    double xr = re[b] * wr - im[b] * wi, xi = re[b] * wi + im[b] * wr;
                    re[b] = re[a] - xr; im[b] = im[a] - xi;
                    re[a] += xr; im[a] += xi;
                }
            }
        }
        byte[] out = new byte[n / 2];
        for (int i = 0; i < n / 2; i++) {
            double magnitude = Math.hypot(re[i], im[i]);
            out[i] = (byte) Math.min(127, (int) (magnitude * 127 / 16));
        }
        return out;
    }

    private void setState(RecordState newState) {
        state = newState;
        mainHandler.post(() -> {
            if (stateListener != null) {
                stateListener.onStateChanged(newState);
            }
        });
    }

    private void notifyFft(byte[] data) {
        mainHandler.post(() -> {
            if (fftDataListener != null) {
                fftDataListener.onFftData(data);
            }
        });
    }

    private void notifyError(String error) {
        mainHandler.post(() -> {
            if (stateListener != null) {
                stateListener.onError(error);
            }
        });
    }
}
