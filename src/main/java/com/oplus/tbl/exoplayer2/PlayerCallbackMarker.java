/*
 * Empty marker interface; it declares no methods and adds no behavior.
 */
package com.oplus.tbl.exoplayer2;

public interface PlayerCallbackMarker {}
