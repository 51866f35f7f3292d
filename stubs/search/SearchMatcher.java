// Stand-in for the keyword-search library (package search, not served): finds which of the set keywords a text holds, ignoring case.
package search;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class SearchMatcher {
    private final List<String> keywords = new ArrayList<>();

    /** Replaces the keywords to look for. */
    public void setQuery(List<String> query) {
        keywords.clear();
        keywords.addAll(query);
    }

    /** Makes the matcher ready for the next text; the keywords stay. */
    public void reset() {
    }

    /** Adds to results each keyword found in text. */
    public void match(String text, List<String> results) {
        String lower = text.toLowerCase(Locale.ROOT);
        for (String keyword : keywords) {
            if (!keyword.isEmpty() && lower.contains(keyword.toLowerCase(Locale.ROOT))) {
                results.add(keyword);
            }
        }
    }
}
