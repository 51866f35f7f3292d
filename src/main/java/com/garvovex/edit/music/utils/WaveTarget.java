package com.garvovex.edit.music.utils;

/**
 * <p>
 * Marker for views that receive visualizer wave data 波纹view
 * </p>
 */
public interface WaveTarget {
}
