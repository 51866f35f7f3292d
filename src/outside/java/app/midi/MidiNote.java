/*
 * Plain mutable MIDI note with start time, channel, note number and duration, which also acts as a
 * Comparator ordering notes by start time and then by number.
 */
package app.midi;

import java.util.Comparator;

public final class MidiNote implements Comparator<MidiNote> {

    public int    startTime;
    public int    channel;
    public int    number;
    public int    duration;

    public MidiNote (int startTime, int channel, int number, int duration) {
        this.startTime = startTime;
        this.channel = channel;
        this.number = number;
        this.duration = duration;
    }

    public int getChannel() {
        return channel;
    }

    public int getDuration() {
        return duration;
    }

    /**
     * End is start plus duration, so a note starting at 480 and lasting 240 ends at 720.
     */
    public int getEndTime() {
        return startTime + duration;
    }

    public int getNumber() {
        return number;
    }

    public int getStartTime() {
        return startTime;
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

    /**
     * With equal starts this returns o1.number minus o2.number, otherwise o1.startTime minus
     * o2.startTime; for two notes at time 10 numbered 60 and 64 the result is -4, so 60 sorts
     * first.
     */
    @Override
    public int compare(MidiNote o1, MidiNote o2) {
        // notes starting together are ordered by number
        return (o1.getStartTime() == o2.getStartTime() ?
                o1.getNumber() : o1.getStartTime())
                - (o1.getStartTime() == o2.getStartTime() ? o2.getNumber() : o2
                .getStartTime());
    }

    @Override
    public String toString() {
        // Names are listed from A, so the index is shifted by 3: number 60 gives 63 % 12 = 3,
        // which is C.
        String[] pitches = { "A", "A#", "B", "C", "C#", "D", "D#", "E", "F", "F#", "G", "G#" };
        return String.format(
                "MidiNote channel=%1$s number=%2$s %3$s start=%4$s duration=%5$s",
                channel, number, pitches[(number + 3) % 12], startTime, duration);
    }
}
