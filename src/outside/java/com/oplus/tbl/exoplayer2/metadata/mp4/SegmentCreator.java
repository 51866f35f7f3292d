/*
 * Rebuilds SlowMotionData.Segment objects from a Parcel and allocates typed Segment arrays for
 * Android's Parcelable machinery.
 */
package com.oplus.tbl.exoplayer2.metadata.mp4;

import android.os.Parcel;
import android.os.Parcelable;

public final class SegmentCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        // The reads go long, long, then int, so the parcel must hold the segment's values in
        // exactly that order.
        return new SlowMotionData.Segment(parcel.readLong(), parcel.readLong(), parcel.readInt());
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new SlowMotionData.Segment[i];
    }
}
