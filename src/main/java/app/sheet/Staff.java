package app.sheet;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import app.midi.KeySignature;
import app.midi.NoteBitmaps;
import app.midi.TimeSignature;

import com.garvovex.edit.music.musicbook.sheets.Clef;

import java.util.ArrayList;
import java.util.List;

import music.midi.MidiNote;
import notation.AccidSymbol;
import score.SheetNote;

/**
 * One staff of the sheet: five lines in a clef, the key signature, and the chords of its notes in
 * time order.
 */
public final class Staff {
    /** Distance of the top line from A0 in white keys: F5 for treble, A3 for bass. */
    public static final int TREBLE_TOP = 40;
    public static final int BASS_TOP = 28;

    public final Clef clef;
    public final KeySignature key;
    public final List<SheetNote> chords = new ArrayList<>();

    /** notes must be sorted by start time; notes that start together form one chord. */
    public Staff(Clef clef, List<MidiNote> notes, KeySignature key, TimeSignature time) {
        this.clef = clef;
        this.key = key;
        int i = 0;
        while (i < notes.size()) {
            int start = notes.get(i).getStartTime();
            ArrayList<MidiNote> chord = new ArrayList<>();
            while (i < notes.size() && notes.get(i).getStartTime() == start) {
                chord.add(notes.get(i++));
            }
            chords.add(new SheetNote(this, chord, key, time));
        }
    }

    public int getTopDist() {
        return clef == Clef.Treble ? TREBLE_TOP : BASS_TOP;
    }

    public int getNoteCount() {
        int count = 0;
        for (SheetNote chord : chords) {
            count += chord.notes.size();
        }
        return count;
    }

    /**
     * Draws the staff with its top line at top, from x 0 to width. xOf gives the x of a pulse;
     * chords under currentPulse are shaded.
     */
    public void draw(Canvas canvas, Paint paint, float top, float width, float lineSpace,
                     PulseX xOf, int measure, boolean showMeasures, int currentPulse,
                     boolean useColors, boolean showLetters, int totalPulses) {
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1f);
        for (int line = 0; line < 5; line++) {
            float y = top + line * lineSpace;
            canvas.drawLine(0f, y, width, y, paint);
        }
        // clef, then the key signature
        Bitmap clefGlyph = NoteBitmaps.get(clef == Clef.Treble ? NoteBitmaps.TREBLE_CLEF : NoteBitmaps.BASS_CLEF);
        if (clefGlyph != null) {
            canvas.drawBitmap(clefGlyph, null, new RectF(lineSpace * 0.5f, top - lineSpace, lineSpace * 3f, top + lineSpace * 5f), null);
        } else {
            paint.setStyle(Paint.Style.FILL);
            paint.setTextSize(lineSpace * 4f);
            canvas.drawText(clef == Clef.Treble ? "G" : "F", lineSpace * 0.6f, top + lineSpace * 3.6f, paint);
        }
        AccidSymbol[] signs = clef == Clef.Treble ? key.trebleLayouts : key.bassLayouts;
        float half = lineSpace / 2f;
        for (int i = 0; i < signs.length; i++) {
            float y = top + (getTopDist() - signs[i].whiteNote.getDist()) * half;
            paint.setColor(Color.BLACK);
            SheetNote.drawAccid(canvas, paint, signs[i].accid, lineSpace * 4f + i * lineSpace, y, lineSpace);
        }
        if (showMeasures && measure > 0) {
            paint.setColor(Color.BLACK);
            paint.setStrokeWidth(1f);
            for (int pulse = measure; pulse <= totalPulses; pulse += measure) {
                float x = xOf.x(pulse) - lineSpace;
                canvas.drawLine(x, top, x, top + 4 * lineSpace, paint);
            }
        }
        for (SheetNote chord : chords) {
            chord.draw(canvas, paint, xOf.x(chord.startTime), top, lineSpace, getTopDist(),
                    chord.isSounding(currentPulse), useColors, showLetters);
        }
    }

    /** Maps a pulse to an x of the sheet. */
    public interface PulseX {
        float x(int pulse);
    }
}
