package filetype;

import com.file.picker.utils.FileTypeUtils.FileType;

import java.util.HashMap;
import java.util.Map;

/**
 * The picker's file kind for each lower-case extension; other extensions are plain files.
 */
public final class FileTypeMap {
    public static final Map<String, FileType> TYPES_BY_EXTENSION = new HashMap<>();

    static {
        for (String ext : new String[]{"aiff", "aif", "wav", "flac", "m4a", "wma", "amr", "mp2", "mp3", "aac", "mid", "m3u", "ogg", "ncm", "kgm", "kgma"})
            TYPES_BY_EXTENSION.put(ext, FileType.AUDIO);
        for (String ext : new String[]{"mp4", "3gp", "mkv", "mov", "avi", "webm", "flv"})
            TYPES_BY_EXTENSION.put(ext, FileType.VIDEO);
    }
}
