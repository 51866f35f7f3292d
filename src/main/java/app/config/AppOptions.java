/*
 * Read-only access to an app's context, identifier, package name and route region.
 */
package app.config;

import android.content.Context;

public interface AppOptions {
    Context getContext();

    String getIdentifier();

    String getPackageName();

    RouteRegion getRoutePolicy();
}
