/*
 * Lists the accidental marks a note can carry, including none.
 */
package com.garvovex.edit.music.musicbook.sheets;

public enum Accid {
    None,//空
    Sharp,//升
    Flat,
    Natural
}
