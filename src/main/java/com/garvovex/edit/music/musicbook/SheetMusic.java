package com.garvovex.edit.music.musicbook;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import app.midi.KeySignature;
import app.midi.MidiSource;
import app.midi.TimeSignature;
import app.sheet.Staff;

import com.garvovex.edit.music.musicbook.bean.MidiOptions;
import com.garvovex.edit.music.musicbook.sheets.Clef;

import java.util.ArrayList;
import java.util.List;

import music.midi.MidiNote;
import notation.WhiteNote;

/**
 * The sheet music of a MIDI file, drawn in one row per staff that scrolls sideways with playback.
 * The drawing goes to bitmap first, at the scroll position targetX, targetY.
 */
public class SheetMusic extends View {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** The rendered sheet; null makes the next draw render it again. */
    public Bitmap bitmap;
    public int targetX;
    public int targetY;
    public final List<Staff> staffs = new ArrayList<>();
    public KeySignature key;
    public TimeSignature time;
    public MidiOptions options;
    public MidiPlayer player;
    public int totalPulses;
    /** The pulse the player is at, -10 for none. */
    public int currentPulse = -10;
    private int renderedX = Integer.MIN_VALUE;
    private int renderedY = Integer.MIN_VALUE;
    private int renderedPulse = Integer.MIN_VALUE;
    private final float lineSpace;
    /** Room for the clef and the key signature before the first note. */
    private final float keyWidth;
    private final float pixelsPerQuarter;

    public SheetMusic(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        lineSpace = 5f * density;
        keyWidth = lineSpace * 11f;
        pixelsPerQuarter = lineSpace * 6f;
        setBackgroundColor(Color.WHITE);
    }

    /** Parses the staffs of the enabled tracks and guesses the key from the notes. */
    public void load(MidiSource source, MidiOptions options) {
        this.options = options;
        this.time = source.getTime();
        this.totalPulses = source.getTotalPulses();
        staffs.clear();
        List<MidiNote> all = source.getNotes(options.tracks);
        key = guessKey(all);
        if (options.twoStaffs) {
            ArrayList<MidiNote> treble = new ArrayList<>();
            ArrayList<MidiNote> bass = new ArrayList<>();
            int middleC = WhiteNote.MIDDLE_C.getNumber();
            for (MidiNote note : all) {
                (note.getNumber() >= middleC ? treble : bass).add(note);
            }
            staffs.add(new Staff(Clef.Treble, treble, key, time));
            staffs.add(new Staff(Clef.Bass, bass, key, time));
        } else {
            for (int i = 0; i < source.getTracks().size(); i++) {
                if (i < options.tracks.length && !options.tracks[i]) {
                    continue;
                }
                ArrayList<MidiNote> notes = source.getTracks().get(i);
                long sum = 0;
                for (MidiNote note : notes) {
                    sum += note.getNumber();
                }
                Clef clef = notes.isEmpty() || sum / notes.size() >= WhiteNote.MIDDLE_C.getNumber() ? Clef.Treble : Clef.Bass;
                staffs.add(new Staff(clef, notes, key, time));
            }
        }
        bitmap = null;
        requestLayout();
        invalidate();
    }

    /** The key of the twelve that needs the fewest signs for these notes; C major on a tie. */
    static KeySignature guessKey(List<MidiNote> notes) {
        KeySignature best = new KeySignature(3);
        int bestCount = countSigns(best, notes);
        for (int k = 0; k < 12; k++) {
            KeySignature candidate = new KeySignature(k);
            int count = countSigns(candidate, notes);
            if (count < bestCount) {
                best = candidate;
                bestCount = count;
            }
        }
        return best;
    }

    private static int countSigns(KeySignature key, List<MidiNote> notes) {
        int count = 0;
        for (MidiNote note : notes) {
            if (key.pitchAccidentals[note.getNumber()] != com.garvovex.edit.music.musicbook.sheets.Accid.None) {
                count++;
            }
        }
        return count;
    }

    public void setPlayer(MidiPlayer player) {
        this.player = player;
    }

    public int getNoteCount() {
        int count = 0;
        for (Staff staff : staffs) {
            count += staff.getNoteCount();
        }
        return count;
    }

    /** The x of a pulse on the whole sheet. */
    public float pulseToX(int pulse) {
        int quarter = time == null ? 1 : time.getQuarter();
        return keyWidth + lineSpace * 2f + pulse * pixelsPerQuarter / quarter;
    }

    private float staffHeight() {
        // room for ledger lines above and below the five lines, and the letters
        return lineSpace * 10f;
    }

    /**
     * Shades the chords sounding at currentPulse. scrollType 1 jumps to keep the pulse in view,
     * 2 follows playback, 3 keeps the scroll position.
     */
    public void shadeNotes(int currentPulse, int prevPulse, int scrollType) {
        this.currentPulse = currentPulse;
        if (currentPulse >= 0 && scrollType != 3) {
            int width = getWidth();
            int x = (int) (pulseToX(currentPulse) - width / 3f);
            int sheetWidth = (int) pulseToX(totalPulses) + (int) (lineSpace * 4);
            targetX = Math.max(0, Math.min(x, Math.max(0, sheetWidth - width)));
        } else if (currentPulse < 0 && scrollType == 1) {
            targetX = 0;
        }
        invalidate();
    }

    /** Draws the staffs into bitmap as seen from the scroll position x, y. */
    public void renderBitmap(int x, int y) {
        int width = getWidth();
        int height = getHeight();
        if (width <= 0 || height <= 0) {
            return;
        }
        if (bitmap == null || bitmap.getWidth() != width || bitmap.getHeight() != height) {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        canvas.translate(-x, -y);
        float top = lineSpace * 3f;
        boolean letters = options != null && options.showNoteLetters != 0;
        boolean colors = options != null && options.useColors;
        boolean measures = options != null && options.showMeasures;
        int measure = time == null ? 0 : time.getMeasure();
        float sheetWidth = Math.max(x + width, pulseToX(totalPulses) + lineSpace * 4);
        for (Staff staff : staffs) {
            staff.draw(canvas, paint, top, sheetWidth, lineSpace, this::pulseToX, measure,
                    measures, currentPulse, colors, letters, totalPulses);
            top += staffHeight();
        }
        if (currentPulse >= 0) {
            // the play cursor
            paint.setColor(Color.rgb(0, 150, 255));
            paint.setStrokeWidth(2f);
            float cx = pulseToX(currentPulse);
            canvas.drawLine(cx, 0f, cx, top, paint);
            paint.setStrokeWidth(1f);
        }
        renderedX = x;
        renderedY = y;
        renderedPulse = currentPulse;
    }

    public boolean isBitmapCurrent() {
        return bitmap != null && renderedX == targetX && renderedY == targetY && renderedPulse == currentPulse;
    }

    /** Lays the sheet out again and draws it anew. */
    public void refresh() {
        bitmap = null;
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = (int) (lineSpace + Math.max(1, staffs.size()) * staffHeight());
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED
                && (options == null || !options.useFullHeight)) {
            height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
        } else if (options != null && options.useFullHeight) {
            height = MeasureSpec.getSize(heightMeasureSpec);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!isBitmapCurrent()) {
            renderBitmap(targetX, targetY);
        }
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, 0f, 0f, paint);
        }
    }
}
