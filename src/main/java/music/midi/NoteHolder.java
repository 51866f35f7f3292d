/*
 * Mutable holder that groups a sheet note with its accidental, duration, start tick and tie flag.
 */
package music.midi;

import com.garvovex.edit.music.musicbook.bean.NoteDuration;
import com.garvovex.edit.music.musicbook.sheets.Accid;

import score.SheetNote;

public final class NoteHolder {
    public Accid accidental;
    public NoteDuration duration;
    public SheetNote note;
    public int startTick;
    public boolean tied;
}
