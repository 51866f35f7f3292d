/*
 * Mutable record of one MIDI note: start time, channel, note number and duration, with the end
 * time derived as start plus duration. The class is also its own Comparator, so any instance can
 * sort notes by start time and then by pitch.
 */
package music.midi;

import java.util.Comparator;

public final class MidiNote implements Comparator {
    public int channel;
    public int duration;
    public int number;
    public int startTime;

    public MidiNote(int startTime, int channel, int number, int duration) {
        this.startTime = startTime;
        this.channel = channel;
        this.number = number;
        this.duration = duration;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        MidiNote midiNote = (MidiNote) obj;
        MidiNote midiNote2 = (MidiNote) obj2;
        // When start times are equal, the note number decides: two notes at start 96 with numbers
        // 64 and 60 give 4, so the lower pitch sorts first; otherwise the earlier start wins.
        return midiNote.getStartTime() == midiNote2.getStartTime() ? midiNote.getNumber() - midiNote2.getNumber() : midiNote.getStartTime() - midiNote2.getStartTime();
    }

    public int getChannel() {
        return this.channel;
    }

    public int getDuration() {
        return this.duration;
    }

    public int getEndTime() {
        return this.startTime + this.duration;
    }

    public int getNumber() {
        return this.number;
    }

    public int getStartTime() {
        return this.startTime;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    @Override
    public final String toString() {
        // (number + 3) % 12 picks the pitch name, so 60 gives 63 % 12 = 3, "C", and 69 gives 72 %
        // 12 = 0, "A".
        return String.format("MidiNote channel=%1$s number=%2$s %3$s start=%4$s duration=%5$s", Integer.valueOf(this.channel), Integer.valueOf(this.number), new String[]{"A", "A#", "B", "C", "C#", "D", "D#", "E", "F", "F#", "G", "G#"}[(this.number + 3) % 12], Integer.valueOf(this.startTime), Integer.valueOf(this.duration));
    }
}
