package wordfilter;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Aho-Corasick keyword tree: words are added one by one, build links the failure states, then
 * findAll reports every word found in a text, overlapping ones included.
 */
public final class KeywordTree {

    /** One word found in a text; start and end are inclusive character positions. */
    public static final class Match {
        public final int start;
        public final int end;
        public final String keyword;

        public Match(int start, int end, String keyword) {
            this.start = start;
            this.end = end;
            this.keyword = keyword;
        }

        public int getStart() {
            return start;
        }

        public int getEnd() {
            return end;
        }

        public String getKeyword() {
            return keyword;
        }
    }

    private static final class State {
        final int depth;
        final Map<Character, State> next = new HashMap<>();
        State failure;
        final List<String> words = new ArrayList<>();

        State(int depth) {
            this.depth = depth;
        }
    }

    private final KeywordTreeConfig config;
    private final State root = new State(0);
    private boolean built;

    public KeywordTree(KeywordTreeConfig config) {
        this.config = config;
    }

    public KeywordTreeConfig getConfig() {
        return config;
    }

    /** Adds a word; an empty word is ignored. Adding after build rebuilds on the next search. */
    public static void addWord(KeywordTree tree, String word) {
        if (word == null || word.isEmpty()) {
            return;
        }
        String w = tree.normalize(word);
        State state = tree.root;
        for (int i = 0; i < w.length(); i++) {
            char c = w.charAt(i);
            State next = state.next.get(c);
            if (next == null) {
                next = new State(state.depth + 1);
                state.next.put(c, next);
            }
            state = next;
        }
        if (!state.words.contains(w)) {
            state.words.add(w);
        }
        tree.built = false;
    }

    /** Links every state to its longest proper suffix state, breadth first. */
    public static void build(KeywordTree tree) {
        ArrayDeque<State> queue = new ArrayDeque<>();
        tree.root.failure = tree.root;
        for (State s : tree.root.next.values()) {
            s.failure = tree.root;
            queue.add(s);
        }
        while (!queue.isEmpty()) {
            State state = queue.poll();
            for (Map.Entry<Character, State> e : state.next.entrySet()) {
                char c = e.getKey();
                State child = e.getValue();
                State f = state.failure;
                while (f != tree.root && !f.next.containsKey(c)) {
                    f = f.failure;
                }
                State target = f.next.get(c);
                child.failure = target != null && target != child ? target : tree.root;
                // words ending here also end every state reached by the failure link
                for (String w : child.failure.words) {
                    if (!child.words.contains(w)) {
                        child.words.add(w);
                    }
                }
                queue.add(child);
            }
        }
        tree.built = true;
    }

    /** Every word of the tree found in text, in the order their ends appear. */
    public List<Match> findAll(CharSequence text) {
        if (!built) {
            build(this);
        }
        List<Match> matches = new ArrayList<>();
        if (text == null) {
            return matches;
        }
        String t = normalize(text.toString());
        State state = root;
        for (int i = 0; i < t.length(); i++) {
            char c = t.charAt(i);
            while (state != root && !state.next.containsKey(c)) {
                state = state.failure;
            }
            State next = state.next.get(c);
            state = next != null ? next : root;
            for (String w : state.words) {
                matches.add(new Match(i - w.length() + 1, i, w));
            }
        }
        return matches;
    }

    private String normalize(String s) {
        return config != null && config.isCaseInsensitive() ? s.toLowerCase(Locale.ROOT) : s;
    }
}
