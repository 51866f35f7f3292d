/*
 * Serves as one of three unrelated helpers, chosen by constructor, that share the same four
 * untyped fields. With a k_2 it scans fixed 188-byte packets peeked from an extractor input for
 * timestamps and reports where a target time lies. With no arguments it is a sorted int-to-int map
 * held in two parallel arrays. With a String it splits the text into words, quoted strings and '='
 * signs. Calling a method of one role on an object built for another fails with
 * ClassCastException.
 */
package app.widget;

import android.util.SparseArray;

import androidx.appcompat.widget.TintTypedArray;

import com.oplus.tbl.exoplayer2.extractor.DefaultExtractorInput;

import h3.b_2;
import l5.g;
import l5.h_2;
import r6.h0_2;
import r6.k_2;
import r6.l_2;

import java.io.IOException;
import java.util.NoSuchElementException;
import java.util.Vector;

public final class TokenReader implements h_2{
    /**
     * Holds the packet buffer h0_2, the map's value array, the Vector of pending tokens, or the
     * AccessibleView, depending on the constructor.
     */
    public Object buffer;
    /**
     * Holds the k_2 timestamp adjuster, the map's key array, the text, or a SparseArray.
     */
    public Object data;
    /**
     * Holds the byte cap for one search, the map's cached lookup index, or the end of the text.
     */
    public int limit;
    /**
     * Holds the third argument to b_2.a, the map's entry count, or the read cursor in the text.
     */
    public int position;



    @Override
    public final g a(DefaultExtractorInput input, long targetTime) throws IOException {
        // Every offset this method returns is absolute: this start position plus an offset inside
        // the peeked bytes.
        long startPosition = input.getPosition();
        // Peeks at most limit bytes and never past the input's end; for example, limit 1000 with
        // 600 bytes left peeks 600.
        int searchLength = (int) Math.min((long) this.limit, input.getLength() - startPosition);
        ((h0_2) this.buffer).e(searchLength);
        input.peekFully(((h0_2) this.buffer).a, 0, searchLength);
        h0_2 packets = (h0_2) this.buffer;
        int end = packets.c;
        long lastPacketEnd = -1;
        long lastTimestampPacket = -1;
        // -9223372036854775807 marks an unset timestamp
        long lastTimestamp = -9223372036854775807L;
        while (true) {
            // Once less than one whole packet remains, the result falls back to the last timestamp
            // at or below the target: a g with -2, that timestamp and the offset just past the
            // last packet scanned, or g.d if no timestamp was found.
            if (packets.c - packets.b < 188) {
                if (lastTimestamp != -9223372036854775807L) {
                    return new g(-2, lastTimestamp, startPosition + lastPacketEnd);
                }
                return g.d;
            }
            byte[] bytes = packets.a;
            int syncPosition = packets.b;
            // advance to the next packet start byte (71)
            while (true) {
                if (syncPosition >= end) {
                    syncPosition = end;
                    break;
                } else if (bytes[syncPosition] == 71) {
                    break;
                } else {
                    syncPosition++;
                }
            }
            // A packet runs 188 bytes from its start byte; if it would cross the end of the peeked
            // data, the same fallback applies.
            int packetEnd = syncPosition + 188;
            if (packetEnd > end) {
                return lastTimestamp != -9223372036854775807L ? new g(-2, lastTimestamp, startPosition + lastPacketEnd) : g.d;
            }
            long timestamp = b_2.a(packets, syncPosition, this.position);
            if (timestamp != -9223372036854775807L) {
                long adjusted = ((k_2) this.data).b(timestamp);
                // A first timestamp already past the target gives a g with -1 at the start
                // position; a later one points back to the packet holding the previous timestamp.
                // With target 500000, an adjusted value of 450000 returns its own packet because
                // 550000 exceeds the target, while 350000 is recorded and scanning continues.
                if (adjusted > targetTime) {
                    if (lastTimestamp == -9223372036854775807L) {
                        return new g(-1, adjusted, startPosition);
                    }
                    return g.a(startPosition + lastTimestampPacket);
                } else if (100000 + adjusted > targetTime) {
                    return g.a(startPosition + syncPosition);
                } else {
                    lastTimestamp = adjusted;
                    lastTimestampPacket = (long) syncPosition;
                }
            }
            ((h0_2) this.buffer).j(packetEnd);
            lastPacketEnd = packetEnd;
        }
    }


    /**
     * Sets up the packet-search role with a fresh packet buffer.
     */
    public TokenReader(int i, k_2 timestampAdjuster, int i2) {
        this.position = i;
        this.data = timestampAdjuster;
        this.limit = i2;
        this.buffer = new h0_2();
    }

    /**
     * Reads the resource ids at attribute indices 28 and 52, each 0 when unset.
     */
    public TokenReader(AccessibleView accessibleView, TintTypedArray tintTypedArray) {
        this.data = new SparseArray();
        this.buffer = accessibleView;
        this.position = tintTypedArray.getResourceId(28, 0);
        this.limit = tintTypedArray.getResourceId(52, 0);
    }

    @Override
    public final void a() {
        h0_2 packets = (h0_2) this.buffer;
        byte[] bytes = l_2.f;
        packets.f(bytes, bytes.length);
    }

    /**
     * Searches linearly from the index cached in limit when the key is not below the key stored
     * there, and from 0 otherwise, so lookups with rising keys do not rescan. It leaves limit at
     * the first slot whose key is at least the key, or at the size, and getValueAt and
     * insertSorted then use that slot.
     */
    public final boolean containsIndex(int key){
        boolean found = false;
        if (this.position == 0) {
            // An empty map returns false and leaves the cached index as it was.
            return false;
        }
        int cursor = this.limit;
        if (cursor < 0 || cursor >= this.position || key < ((int[]) this.data)[cursor]) {
            this.limit = 0;
        }
        while (true) {
            int index = this.limit;
            if (index >= this.position || key <= ((int[]) this.data)[index]) {
                break;
            } else {
                this.limit = index + 1;
            }
        }
        int last = this.limit;
        if (last < this.position && key == ((int[]) this.data)[last]) {
            found = true;
        }
        return found;
    }

    public TokenReader(){
        this.position = 0;
        this.limit = 0;
        this.data = new int[23];
        this.buffer = new int[23];
    }

    /**
     * An absent key returns 0, which cannot be told apart from a stored 0.
     */
    public final int getValueAt(int key){
        if (containsIndex(key)) {
            return ((int[]) this.buffer)[this.limit];
        }
        return 0;
    }

    /**
     * Pending tokens count first; otherwise whitespace is skipped, and the cursor stays advanced
     * past it for the next call.
     */
    public final boolean hasMoreTokens(){
        if (((Vector) this.buffer).size() > 0) {
            return true;
        }
        while (true) {
            int index = this.position;
            if (index < this.limit && Character.isWhitespace(((String) this.data).charAt(index))) {
                this.position++;
            } else if (this.position < this.limit) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Pending tokens come out first, last added first. Otherwise leading whitespace is skipped and
     * one token is read: for text a=b "x y" the tokens are a, =, b and x y. NoSuchElementException
     * is thrown once only whitespace is left.
     */
    public final String nextToken(){
        String token;
        String quoted;
        int size = ((Vector) this.buffer).size();
        if (size > 0) {
            String pushedBack = (String) ((Vector) this.buffer).elementAt(size - 1);
            ((Vector) this.buffer).removeElementAt(size - 1);
            return pushedBack;
        }
        while (true) {
            int index = this.position;
            if (index >= this.limit || !Character.isWhitespace(((String) this.data).charAt(index))) {
                int start = this.position;
                if (start < this.limit) {
                    char first = ((String) this.data).charAt(start);
                    if (first == '\"') {
                        this.position++;
                        boolean escaped = false;
                        while (true) {
                            int current = this.position;
                            if (current >= this.limit) {
                                break;
                            }
                            String text = (String) this.data;
                            this.position = current + 1;
                            char ch = text.charAt(current);
                            // A backslash marks the string as escaped and skips the next
                            // character, so an escaped quote does not end it.
                            if (ch == '\\') {
                                escaped = true;
                                this.position = Math.min(this.position + 1, this.limit);
                            } else if (ch == '\"') {
                                // When escaped, every backslash between the quotes is dropped; for
                                // example "a\"b" yields a"b.
                                if (escaped) {
                                    // drop the escape characters
                                    StringBuffer stringBuffer = new StringBuffer();
                                    for (int k = start + 1; k < this.position - 1; k++) {
                                        char next = ((String) this.data).charAt(k);
                                        if (next != '\\') {
                                            stringBuffer.append(next);
                                        }
                                    }
                                    quoted = stringBuffer.toString();
                                } else {
                                    quoted = ((String) this.data).substring(start + 1, this.position - 1);
                                }
                                return quoted;
                            }
                        }
                    }
                    // An unterminated quote leaves the cursor at the end and falls through to
                    // here; first is then '"', so the plain-token loop returns the rest of the
                    // text with its opening quote. An '=' becomes a token of its own.
                    if ("=".indexOf(first) >= 0) {
                        this.position++;
                    } else {
                        // a plain token ends at '=', whitespace or the end of the text
                        while (true) {
                            int current = this.position;
                            if (current >= this.limit || "=".indexOf(((String) this.data).charAt(current)) >= 0 || Character.isWhitespace(((String) this.data).charAt(this.position))) {
                                token = ((String) this.data).substring(start, this.position);
                                return token;
                            } else {
                                this.position++;
                            }
                        }
                    }
                    token = ((String) this.data).substring(start, this.position);
                    return token;
                }
                throw new NoSuchElementException();
            }
            this.position++;
        }
    }

    /**
     * An existing key is overwritten in the slot that containsIndex cached, so keys never repeat.
     * Otherwise both arrays double when full (23 to 46), and larger keys shift right to make room.
     */
    public final void insertSorted(int key, int value) {
        if (!containsIndex(key)) {
            int size = this.position;
            int[] keys = (int[]) this.data;
            if (size == keys.length) {
                int[] grownKeys = new int[(keys.length * 2)];
                int[] grownValues = new int[(keys.length * 2)];
                for (int k = 0; k < ((int[]) this.data).length; k++) {
                    grownKeys[k] = ((int[]) this.data)[k];
                    grownValues[k] = ((int[]) this.buffer)[k];
                }
                this.data = grownKeys;
                this.buffer = grownValues;
            }
            // Inserting 7 into keys [2,5,9] moves 9 to index 3, stops at 5 and writes 7 at index
            // 2, giving [2,5,7,9].
            int slot = this.position - 1;
            while (true) {
                if (slot < 0) {
                    slot = -1;
                    break;
                } else if (key >= ((int[]) this.data)[slot]) {
                    break;
                } else {
                    ((int[]) this.data)[slot + 1] = ((int[]) this.data)[slot];
                    ((int[]) this.buffer)[slot + 1] = ((int[]) this.buffer)[slot];
                    slot--;
                }
            }
            ((int[]) this.data)[slot + 1] = key;
            ((int[]) this.buffer)[slot + 1] = value;
            this.position++;
            return;
        }
        ((int[]) this.data)[this.limit] = key;
        ((int[]) this.buffer)[this.limit] = value;
    }

    /**
     * Tokenizes the whole string, with the cursor running from 0 to its length.
     */
    public TokenReader(String str) {
        this.buffer = new Vector();
        this.position = 0;
        this.data = str;
        this.limit = str.length();
    }
}
