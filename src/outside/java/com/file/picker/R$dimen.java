/*
 * Declares an empty final class in this package with no members.
 */
package com.file.picker;

public final class R$dimen {
}
