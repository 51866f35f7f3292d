package keys;

import android.graphics.Bitmap;

/**
 * The key images the piano keyboard draws, decoded once per process by PianoActivity. While they
 * are null the keyboard paints plain keys.
 */
public final class KeyBitmaps {
    public static Bitmap pianoBitmap;
    public static Bitmap blackKeyBitmap;

    private KeyBitmaps() {
    }
}
