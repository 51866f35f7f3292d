package app.midi;

import com.garvovex.edit.music.musicbook.MidiFileException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import music.midi.MidiNote;

/**
 * A parsed MIDI file: its events and notes per track, its time signature and tempo. Only the
 * tracks that hold notes are kept in tracks, so track i of the sheet options is tracks.get(i).
 * A malformed file throws MidiFileException with the offset where reading failed.
 */
public final class MidiSource {
    public static final int EVENT_NOTE_OFF = 0x80;
    public static final int EVENT_NOTE_ON = 0x90;
    public static final int EVENT_KEY_PRESSURE = 0xA0;
    public static final int EVENT_CONTROL_CHANGE = 0xB0;
    public static final int EVENT_PROGRAM_CHANGE = 0xC0;
    public static final int EVENT_CHANNEL_PRESSURE = 0xD0;
    public static final int EVENT_PITCH_BEND = 0xE0;
    public static final int SYSEX_START = 0xF0;
    public static final int SYSEX_CONTINUE = 0xF7;
    public static final int META_EVENT = 0xFF;
    public static final int META_TEMPO = 0x51;
    public static final int META_TIME_SIGNATURE = 0x58;
    public static final int META_END_OF_TRACK = 0x2F;

    public final String fileName;
    public final byte[] data;
    public int format;
    /** Events of every track chunk, in file order. */
    public final ArrayList<ArrayList<NoteComparator>> events = new ArrayList<>();
    /** Notes of each track that has notes, sorted by start time then number. */
    public final ArrayList<ArrayList<MidiNote>> tracks = new ArrayList<>();
    public TimeSignature time;
    /** The end of the last note, in pulses. */
    public int totalPulses;

    public MidiSource(byte[] data, String fileName) {
        this.data = data;
        this.fileName = fileName;
        parse(new MidiReader(data));
    }

    public TimeSignature getTime() {
        return time;
    }

    public ArrayList<ArrayList<MidiNote>> getTracks() {
        return tracks;
    }

    public int getTotalPulses() {
        return totalPulses;
    }

    /** The notes of the enabled tracks, merged and sorted; a missing flag counts as enabled. */
    public ArrayList<MidiNote> getNotes(boolean[] enabled) {
        ArrayList<MidiNote> notes = new ArrayList<>();
        for (int i = 0; i < tracks.size(); i++) {
            if (enabled == null || i >= enabled.length || enabled[i]) {
                notes.addAll(tracks.get(i));
            }
        }
        Collections.sort(notes, (a, b) -> a.compare(a, b));
        return notes;
    }

    private void parse(MidiReader reader) {
        if (!"MThd".equals(reader.readAscii(4))) {
            throw new MidiFileException("Doesn't start with MThd", 0);
        }
        int headerLength = reader.readInt();
        if (headerLength < 6) {
            throw new MidiFileException("Bad MThd header", 4);
        }
        format = reader.readUnsignedShort();
        int trackCount = reader.readUnsignedShort();
        int division = reader.readUnsignedShort();
        // a set top bit means SMPTE frames, which give no quarter note length
        if ((division & 0x8000) != 0 || division == 0) {
            throw new MidiFileException("Unsupported time division", 12);
        }
        reader.skip(headerLength - 6);

        int numerator = 4;
        int denominator = 4;
        int tempo = 0;
        boolean timeSeen = false;
        for (int t = 0; t < trackCount; t++) {
            int offset = reader.getPosition();
            if (!"MTrk".equals(reader.readAscii(4))) {
                throw new MidiFileException("Bad MTrk header", offset);
            }
            int length = reader.readInt();
            int end = reader.getPosition() + length;
            ArrayList<NoteComparator> trackEvents = readTrack(reader, end);
            events.add(trackEvents);
            for (NoteComparator e : trackEvents) {
                // the first tempo and time signature of the file hold for the whole sheet
                if (e.metaEvent == META_TEMPO && tempo == 0) {
                    tempo = e.tempo;
                } else if (e.metaEvent == META_TIME_SIGNATURE && e.numerator > 0 && e.denominator > 0 && !timeSeen) {
                    numerator = e.numerator;
                    denominator = e.denominator;
                    timeSeen = true;
                }
            }
            ArrayList<MidiNote> notes = collectNotes(trackEvents);
            if (!notes.isEmpty()) {
                tracks.add(notes);
            }
            for (MidiNote note : notes) {
                totalPulses = Math.max(totalPulses, note.getEndTime());
            }
        }
        // 500000 microseconds a quarter is the MIDI default of 120 beats a minute
        time = new TimeSignature(numerator, denominator, division, tempo > 0 ? tempo : 500000);
    }

    private ArrayList<NoteComparator> readTrack(MidiReader reader, int end) {
        ArrayList<NoteComparator> list = new ArrayList<>();
        int tick = 0;
        int status = 0;
        while (reader.getPosition() < end) {
            NoteComparator e = new NoteComparator();
            e.deltaTime = reader.readVarInt();
            tick += e.deltaTime;
            e.tick = tick;
            e.order = (byte) list.size();
            int offset = reader.getPosition();
            int peek = reader.peekByte() & 0xFF;
            if (peek >= 0x80) {
                status = peek;
                reader.readByte();
            } else if (status == 0 || status >= 0xF0) {
                // a data byte with no running status before it
                throw new MidiFileException("Missing status byte", offset);
            }
            e.eventFlag = status < 0xF0 ? status & 0xF0 : status;
            if (status < 0xF0) {
                e.channel = (byte) (status & 0x0F);
                switch (status & 0xF0) {
                    case EVENT_NOTE_OFF:
                        e.pitch = reader.readByte();
                        e.velocity = 0;
                        reader.readByte();
                        break;
                    case EVENT_NOTE_ON:
                        e.pitch = reader.readByte();
                        e.velocity = reader.readByte();
                        break;
                    case EVENT_KEY_PRESSURE:
                        e.pitch = reader.readByte();
                        e.keyPressure = reader.readByte();
                        break;
                    case EVENT_CONTROL_CHANGE:
                        e.controlNumber = reader.readByte();
                        e.controlValue = reader.readByte();
                        break;
                    case EVENT_PROGRAM_CHANGE:
                        e.instrument = reader.readByte();
                        break;
                    case EVENT_CHANNEL_PRESSURE:
                        e.channelPressure = reader.readByte();
                        break;
                    default: // pitch bend, 14 bits low byte first
                        int low = reader.readByte() & 0x7F;
                        int high = reader.readByte() & 0x7F;
                        e.pitchBend = (short) ((high << 7) | low);
                        break;
                }
            } else if (status == SYSEX_START || status == SYSEX_CONTINUE) {
                e.metaLength = reader.readVarInt();
                e.value = reader.readBytes(e.metaLength);
                status = 0;
            } else if (status == META_EVENT) {
                e.metaEvent = reader.readByte();
                e.metaLength = reader.readVarInt();
                e.value = reader.readBytes(e.metaLength);
                if (e.metaEvent == META_TEMPO && e.metaLength == 3) {
                    e.tempo = ((e.value[0] & 0xFF) << 16) | ((e.value[1] & 0xFF) << 8) | (e.value[2] & 0xFF);
                } else if (e.metaEvent == META_TIME_SIGNATURE && e.metaLength >= 2) {
                    e.numerator = e.value[0];
                    // stored as a power of two: 2 means quarter notes
                    e.denominator = (byte) (1 << e.value[1]);
                }
                status = 0;
                list.add(e);
                if (e.metaEvent == META_END_OF_TRACK) {
                    break;
                }
                continue;
            } else {
                throw new MidiFileException("Unknown event " + Integer.toHexString(status), offset);
            }
            list.add(e);
        }
        if (reader.getPosition() < end) {
            // bytes after the end-of-track event are skipped
            reader.skip(end - reader.getPosition());
        }
        return list;
    }

    /** Pairs each note-on with the next note-off (or note-on of velocity 0) of its channel and pitch. */
    private static ArrayList<MidiNote> collectNotes(List<NoteComparator> trackEvents) {
        ArrayList<MidiNote> notes = new ArrayList<>();
        ArrayList<MidiNote> open = new ArrayList<>();
        int lastTick = 0;
        for (NoteComparator e : trackEvents) {
            lastTick = e.tick;
            int kind = e.eventFlag;
            if (kind != EVENT_NOTE_ON && kind != EVENT_NOTE_OFF) {
                continue;
            }
            if (kind == EVENT_NOTE_ON && e.velocity > 0) {
                MidiNote note = new MidiNote(e.tick, e.channel, e.pitch, 0);
                open.add(note);
                notes.add(note);
            } else {
                for (int i = 0; i < open.size(); i++) {
                    MidiNote note = open.get(i);
                    if (note.channel == e.channel && note.number == e.pitch) {
                        note.duration = e.tick - note.startTime;
                        open.remove(i);
                        break;
                    }
                }
            }
        }
        // a note still sounding at the end of the track lasts until its last event
        for (MidiNote note : open) {
            note.duration = lastTick - note.startTime;
        }
        Collections.sort(notes, (a, b) -> a.compare(a, b));
        return notes;
    }
}
