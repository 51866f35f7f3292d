/*
 * Supplies the directory where cached files are kept; implementations must not return null.
 */
package app.net;

import androidx.annotation.NonNull;

import java.io.File;

public interface CacheDirProvider {

  @NonNull
  File getCacheDir();
}
