/*
 * Final class adding nothing to playerutil.BaseComponent; all its behavior is inherited.
 */
package com.oplus.tbl.exoplayer2;

public final class PlayerBaseAdapter extends playerutil.BaseComponent { }
