/*
 * Exposes one shared ApiHolder, created when the class first loads.
 */
package com.garvovex.edit.music.repository.api;

public final class ApiHolder {

    public static final ApiHolder INSTANCE = new ApiHolder();

}
