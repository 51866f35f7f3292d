/*
 * Mutable record for one note: its staff, position, duration, accidental and whether it is tied.
 */
package app.midi;

import app.sheet.Staff;

import com.garvovex.edit.music.musicbook.bean.NoteDuration;
import com.garvovex.edit.music.musicbook.sheets.Accid;

public final class NoteInfo {

    public Staff staff;
    public int               position;
    public NoteDuration      duration;
    public Accid             accidental;
    public boolean           tied;


}
