/*
 * Declares an abstract class with no members, usable only as a supertype.
 */
package com.garvovex.edit.music.manager;

public abstract class EmptyBase {
}
