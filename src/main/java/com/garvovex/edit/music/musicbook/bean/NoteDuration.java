package com.garvovex.edit.music.musicbook.bean;

/**
 * The written length of a note, shortest first.
 */
public enum NoteDuration {
    ThirtySecond,
    Sixteenth,
    Triplet,
    Eighth,
    DottedEighth,
    Quarter,
    DottedQuarter,
    Half,
    DottedHalf,
    Whole
}
