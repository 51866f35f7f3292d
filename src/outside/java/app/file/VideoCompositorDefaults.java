/*
 * Holds one shared h0_2 instance that SingleInputVideoGraph's constructor reads.
 */
package app.file;

import app.kotlin.h0_2;

public interface VideoCompositorDefaults {
    h0_2 DEFAULT_SETTINGS = new h0_2();
}
