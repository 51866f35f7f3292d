/*
 * A FileProvider subclass that adds no behavior; all file-sharing logic comes from the AndroidX
 * base class.
 */
package com.garvovex.edit.music.base;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.core.content.FileProvider;

@StabilityInferred(parameters = 0)
public final class LjFileProvider extends FileProvider {

    public static final int $stable = 0;
}
