/*
 * Holds one StuckDetector shared process-wide, created with its scheduler when this class is first
 * initialized.
 */
package com.oplus.tbl.exoplayer2;

public abstract class StuckDetectorHolder {

    public static final StuckDetector instance = new StuckDetector();

}
