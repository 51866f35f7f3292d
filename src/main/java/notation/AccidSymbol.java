package notation;

import com.garvovex.edit.music.musicbook.sheets.Accid;
import com.garvovex.edit.music.musicbook.sheets.Clef;

/**
 * One sharp, flat or natural sign: which one, the white note it stands on, and the staff's clef.
 */
public final class AccidSymbol {
    public final Accid accid;
    public final WhiteNote whiteNote;
    public final Clef clef;

    public AccidSymbol(Accid accid, WhiteNote whiteNote, Clef clef) {
        this.accid = accid;
        this.whiteNote = whiteNote;
        this.clef = clef;
    }
}
