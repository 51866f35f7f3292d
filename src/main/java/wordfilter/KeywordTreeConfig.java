package wordfilter;

/**
 * Options of a KeywordTree; set them before words are added.
 */
public final class KeywordTreeConfig {
    private boolean caseInsensitive;

    public void setCaseInsensitive(boolean caseInsensitive) {
        this.caseInsensitive = caseInsensitive;
    }

    public boolean isCaseInsensitive() {
        return caseInsensitive;
    }
}
