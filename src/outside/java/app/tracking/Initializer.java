/*
 * Contract for setup code that receives an Android Context and initialization options.
 */
package app.tracking;

import android.content.Context;

import config.InitOptions;

public interface Initializer {
    void initialize(Context context, InitOptions options);
}
