/*
 * Abstract TimestampParser subclass exposing FLAGS, which the static initializer sets to 0 before
 * reading the device name.
 */
package app.file;

import com.google.common.base.b0;

import app.media.RendererUtil;
import app.parser.TimestampParser;

public abstract class EmulatorDetector extends TimestampParser {
    public static final int FLAGS;

    static {
        FLAGS = 0;
        String device = b0.F(RendererUtil.DEVICE);
        if (!device.contains("emulator") && !device.contains("emu64a")) {
            device.contains("generic");
        }
    }
}
