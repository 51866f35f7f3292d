/*
 * Declares an empty final class with no fields or methods of its own.
 */
package com.garvovex.edit.music.notification;

public final class NotificationUtils {}
