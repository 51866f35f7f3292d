package sound;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;

/**
 * Process-wide pool of the piano key samples. PianoActivity loads the 88 raw samples into
 * soundPool in key order, so sound id n is key n (1 = A0 ... 88 = C8).
 */
public final class SoundPoolManager {
    public static SoundPoolManager instance;
    /** The application context the samples are loaded with. */
    public static Context context;
    /** Up to ten keys sound at once; the oldest stream stops first. */
    public static final SoundPool soundPool = new SoundPool.Builder()
            .setMaxStreams(10)
            .setAudioAttributes(new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build())
            .build();
}
