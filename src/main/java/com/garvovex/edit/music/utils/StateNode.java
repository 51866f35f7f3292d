/*
 * Node of a character-keyed state machine. Each node holds a state number, a finish flag and a
 * pattern string. It links to successors through an insertion-ordered transition table, which
 * callers fill through getTransTable. transit follows one character, and equality and hashing use
 * only finish, state and pattern, never the transitions.
 */
package com.garvovex.edit.music.utils;

import java.util.LinkedHashMap;
import java.util.Map;

public final class StateNode {
    public boolean finish;
    public int state;
    public String pattern;
    public final LinkedHashMap<Character, StateNode> transTable;

    public StateNode() {
        // Mask 6 sets both bits, giving state 0 and pattern "".
        this(0, 6);
    }

    public StateNode(int state) {
        // Mask 4 keeps the given state and sets pattern to "".
        this(state, 4);
    }

    // Bit flags in i2 select the default values for state and pattern.
    public StateNode(int i, int i2) {
        // Example: StateNode(5, 6) yields state 0 and pattern "", while StateNode(5, 0) keeps
        // state 5 and leaves pattern null.
        i = (i2 & 2) != 0 ? 0 : i;
        String str = (i2 & 4) != 0 ? "" : null;
        this.finish = false;
        this.state = i;
        this.pattern = str;
        this.transTable = new LinkedHashMap<>();


    }

    public final StateNode transit(char c) {
        // State 0 acts as the root: an unknown character keeps the walk at this node. Any other
        // node returns null for a character it has no transition for.
        if (this.state == 0) {
            return this.transTable.containsKey(Character.valueOf(c)) ? this.transTable.get(Character.valueOf(c)) : this;
        }
        return this.transTable.get(Character.valueOf(c));
    }

    public final boolean getFinish() {
        return this.finish;
    }

    public final String getPattern() {
        return this.pattern;
    }

    public final int getState() {
        return this.state;
    }

    public final Map<Character, StateNode> getTransTable() {
        // Returns the live map, so additions through it change this node's transitions.
        return this.transTable;
    }

    public final int hashCode() {
        // Example: pattern "", finish true and state 2 give 0 + (1*31 + 2)*31 = 1023.
        return this.pattern.hashCode() + ((this.finish ? 1 : 0) * 31 + this.state) * 31;
    }

    public final void setFinish(boolean z) {
        this.finish = z;
    }

    public final void setPattern(String str) {
        this.pattern = str;
    }

    public final void setState(int i) {
        this.state = i;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("Node(finish=");
        sb.append(this.finish);
        sb.append(", state=");
        sb.append(this.state);
        sb.append(", pattern=");
        sb.append(this.pattern);
        sb.append(')');
        return sb.toString();
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StateNode)) {
            return false;
        }
        StateNode streamNode = (StateNode) obj;
        if (this.finish != streamNode.finish || this.state != streamNode.state || !java.util.Objects.equals(this.pattern, streamNode.pattern)) {
            return false;
        }
        return true;
    }
}
