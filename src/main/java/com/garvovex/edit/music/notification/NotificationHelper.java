/*
 * Empty final class: it declares no fields, constructors or methods.
 */
package com.garvovex.edit.music.notification;

public final class NotificationHelper
{
}
