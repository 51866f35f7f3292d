package download;

import java.io.File;
import java.io.IOException;

public final class DownloadFileUtil {
    private DownloadFileUtil() {
    }

    /**
     * Makes the file's folder; a download from offset 0 starts from an empty file.
     */
    public static void prepareFile(String path, long offset) throws IOException {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        if (offset == 0 && file.exists()) {
            file.delete();
        }
        file.createNewFile();
    }
}
