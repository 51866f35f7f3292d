/*
 * Immutable wrapper around one boolean, with DISABLED as a shared false instance; equality needs
 * the exact ToggleFlag class and equal values.
 */
package com.oplus.tbl.exoplayer2;

public final class ToggleFlag {
    public final boolean value;

    public static final ToggleFlag DISABLED = new ToggleFlag(false);

    public ToggleFlag(boolean enable) {
        this.value = enable;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || ToggleFlag.class != obj.getClass()) {
            return false;
        }
        ToggleFlag that = (ToggleFlag) obj;
        return value == that.value;
    }

    @Override
    public int hashCode() {
        // Yields 1 for false and 0 for true, so equal flags always share a hash code.
        return !value ? 1 : 0;
    }
}
