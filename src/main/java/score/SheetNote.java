/*
 * Models one chord of a music sheet and paints it on a Canvas. The constructor records the chord's
 * time span and builds a NoteInfo per note: the accidental from the key signature's table, the
 * staff position from spell, the written length from the time signature. draw places each head by
 * that position relative to the staff's top line, adds ledger lines, signs and letters, then one
 * stem for the whole chord.
 */
package score;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import app.midi.KeySignature;
import app.midi.NoteBitmaps;
import app.midi.NoteInfo;
import app.midi.TimeSignature;
import app.sheet.Staff;

import com.garvovex.edit.music.musicbook.bean.NoteDuration;
import com.garvovex.edit.music.musicbook.sheets.Accid;

import java.util.ArrayList;
import java.util.List;

import music.midi.MidiNote;
import notation.WhiteNote;

/**
 * One chord on a staff: the notes that start together, each with its place on the staff, its sign
 * and its written length.
 */
public final class SheetNote {
    /** Colours of the twelve pitch classes, from C, used when the sheet shows colours. */
    private static final int[] PITCH_COLORS = {
            0xFFE53935, 0xFFD81B60, 0xFFFB8C00, 0xFFF4511E, 0xFFFDD835, 0xFF43A047,
            0xFF00897B, 0xFF1E88E5, 0xFF3949AB, 0xFF5E35B1, 0xFF8E24AA, 0xFF6D4C41};

    /**
     * Kept in the same order as infos, so index i of either describes the same note.
     */
    public final List<MidiNote> notes;
    public final List<NoteInfo> infos = new ArrayList<>();
    public final int startTime;
    public final int endTime;

    public SheetNote(Staff staff, List<MidiNote> notes, KeySignature key, TimeSignature time) {
        this.notes = notes;
        // With no notes, startTime stays Integer.MAX_VALUE and endTime 0.
        int start = Integer.MAX_VALUE;
        int end = 0;
        for (MidiNote note : notes) {
            start = Math.min(start, note.getStartTime());
            end = Math.max(end, note.getEndTime());
            NoteInfo info = new NoteInfo();
            info.staff = staff;
            info.accidental = key.pitchAccidentals[note.getNumber()];
            // One step per line or space: WhiteNote(C, 4) gives 30.
            info.position = spell(note.getNumber(), info.accidental, key).getDist();
            info.duration = time.getNoteDuration(note.getDuration());
            info.tied = false;
            infos.add(info);
        }
        startTime = start;
        endTime = end;
    }

    /**
     * The white note a pitch is written on. The key's sign tells the spelling: a sharp goes on the
     * white note below, a flat on the one above; a black key with no sign follows the key.
     */
    static WhiteNote spell(int number, Accid accid, KeySignature key) {
        WhiteNote white = WhiteNote.fromNumber(number);
        // Example: 61 with a sharp is spelled on 60, C of octave 4, so it shows as C sharp.
        if (accid == Accid.Sharp) {
            return WhiteNote.fromNumber(number - 1);
        }
        if (accid == Accid.Flat) {
            return WhiteNote.fromNumber(number + 1);
        }
        if (white != null) {
            return white;
        }
        // a black key that the key signature already marks
        return key.sharps > 0 ? WhiteNote.fromNumber(number + 1) : WhiteNote.fromNumber(number - 1);
    }

    public boolean isSounding(int pulse) {
        for (MidiNote note : notes) {
            // The end is exclusive, so a note stops sounding at the pulse where it ends.
            if (note.getStartTime() <= pulse && pulse < note.getEndTime()) {
                return true;
            }
        }
        return false;
    }

    /** Draws the chord at x on the staff whose top line is at top. */
    public void draw(Canvas canvas, Paint paint, float x, float top, float lineSpace, int topDist,
                     boolean shaded, boolean useColors, boolean showLetters) {
        float half = lineSpace / 2f;
        float headW = lineSpace * 1.3f;
        float minY = Float.MAX_VALUE;
        float maxY = -Float.MAX_VALUE;
        boolean filled = true;
        NoteDuration longest = NoteDuration.ThirtySecond;
        for (int i = 0; i < infos.size(); i++) {
            NoteInfo info = infos.get(i);
            MidiNote note = notes.get(i);
            float y = top + (topDist - info.position) * half;
            minY = Math.min(minY, y);
            maxY = Math.max(maxY, y);
            // Compared by enum order from ThirtySecond up; a chord whose longest is Whole gets no
            // stem.
            if (info.duration.compareTo(longest) > 0) {
                longest = info.duration;
            }
            // ledger lines above and below the staff
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(1f);
            paint.setColor(Color.BLACK);
            // A ledger at every second step past the top line up to the note: with topDist 40,
            // position 42 gets one line at 42, drawn one line space above top.
            for (int d = topDist + 2; d <= info.position; d += 2) {
                float ly = top + (topDist - d) * half;
                canvas.drawLine(x - headW * 0.8f, ly, x + headW * 0.8f, ly, paint);
            }
            // The bottom line is 8 steps under the top line, so ledgers below start at topDist -
            // 10 and go down to the note.
            for (int d = topDist - 10; d >= info.position; d -= 2) {
                float ly = top + (topDist - d) * half;
                canvas.drawLine(x - headW * 0.8f, ly, x + headW * 0.8f, ly, paint);
            }
            // Shading wins over pitch colours; number % 12 indexes from C, so 60 takes the first
            // colour.
            int color = shaded ? Color.rgb(0, 150, 255)
                    : useColors ? PITCH_COLORS[(note.getNumber()) % 12] : Color.BLACK;
            paint.setColor(color);
            // Set per note by enum order: heads ordered before Half are filled, Half and longer
            // hollow.
            filled = info.duration.compareTo(NoteDuration.Half) < 0;
            paint.setStyle(filled ? Paint.Style.FILL : Paint.Style.STROKE);
            paint.setStrokeWidth(2f);
            canvas.drawOval(new RectF(x - headW / 2f, y - half, x + headW / 2f, y + half), paint);
            if (info.accidental != Accid.None) {
                drawAccid(canvas, paint, info.accidental, x - headW * 1.2f, y, lineSpace);
            }
            if (showLetters) {
                paint.setStyle(Paint.Style.FILL);
                paint.setTextSize(lineSpace * 1.2f);
                paint.setColor(Color.DKGRAY);
                canvas.drawText(noteLetter(note.getNumber()), x - headW / 2f, top + lineSpace * 6.6f, paint);
            }
        }
        // one stem for the chord, up when the notes sit low on the staff
        if (longest != NoteDuration.Whole && !infos.isEmpty()) {
            paint.setColor(shaded ? Color.rgb(0, 150, 255) : Color.BLACK);
            paint.setStrokeWidth(2f);
            float middle = top + 2 * lineSpace;
            // maxY is the lowest head; at or below the middle line the stem rises from the heads'
            // right side, otherwise it falls from the left, reaching 3.5 line spaces past the
            // farthest head.
            if (maxY >= middle) {
                float sx = x + headW / 2f - 1f;
                canvas.drawLine(sx, maxY, sx, minY - lineSpace * 3.5f, paint);
            } else {
                float sx = x - headW / 2f + 1f;
                canvas.drawLine(sx, minY, sx, maxY + lineSpace * 3.5f, paint);
            }
        }
        // Leaves the paint filled with width 1 for later drawing.
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(1f);
    }

    public static void drawAccid(Canvas canvas, Paint paint, Accid accid, float x, float y, float lineSpace) {
        int slot = accid == Accid.Sharp ? NoteBitmaps.SHARP : accid == Accid.Flat ? NoteBitmaps.FLAT : NoteBitmaps.NATURAL;
        android.graphics.Bitmap glyph = NoteBitmaps.get(slot);
        // A loaded glyph is scaled into a box one line space wide and 2.4 tall, centred on (x, y).
        if (glyph != null) {
            canvas.drawBitmap(glyph, null, new RectF(x - lineSpace / 2f, y - lineSpace * 1.2f, x + lineSpace / 2f, y + lineSpace * 1.2f), null);
            return;
        }
        // Without a glyph a text sign is drawn centred at x, and alignment is set back to LEFT
        // after.
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(lineSpace * 2f);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(accid == Accid.Sharp ? "#" : accid == Accid.Flat ? "b" : "\u266E", x, y + lineSpace * 0.6f, paint);
        paint.setTextAlign(Paint.Align.LEFT);
    }

    static String noteLetter(int number) {
        // Index 0 is C because multiples of 12 are Cs: 60 gives "C", 61 "C#".
        return new String[]{"C", "C#", "D", "D#", "E", "F", "F#", "G", "G#", "A", "A#", "B"}[number % 12];
    }
}
