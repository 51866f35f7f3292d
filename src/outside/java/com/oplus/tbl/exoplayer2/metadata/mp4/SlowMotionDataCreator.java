/*
 * Rebuilds SlowMotionData from a Parcel by reading its list of segments, and allocates typed
 * SlowMotionData arrays.
 */
package com.oplus.tbl.exoplayer2.metadata.mp4;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class SlowMotionDataCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        ArrayList arrayList = new ArrayList();
        // Segment's class loader lets readList unparcel each Parcelable entry; an empty list still
        // yields a SlowMotionData, just with no segments.
        parcel.readList(arrayList, SlowMotionData.Segment.class.getClassLoader());
        return new SlowMotionData(arrayList);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new SlowMotionData[i];
    }
}
