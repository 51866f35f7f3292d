/*
 * Contract for supplying a non-null cache directory as a File.
 */
package app.network;

import androidx.annotation.NonNull;

import java.io.File;

public interface CacheDirProvider {

	@NonNull
	File getCacheDir();
}
