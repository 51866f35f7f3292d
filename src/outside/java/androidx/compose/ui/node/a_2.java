/*
 * Orders pairs of objects for sorting, with the kind index fixed at construction choosing one of
 * many unrelated orderings. Several kinds forward to static comparison helpers on the element's
 * class. The others compare in place: by rank, priority, time, index or value fields, by natural
 * String order, or by special rules for -1 and for timestamp ties. Elements must match the type
 * the chosen kind casts to, or compare throws ClassCastException.
 */
package androidx.compose.ui.node;

import androidx.compose.ui.text.android.LayoutIntrinsics_androidKt;
import androidx.media3.datasource.cache.CacheSpan;
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor;
import androidx.media3.extractor.metadata.mp4.SlowMotionData;

import cache.TimedSpan;

import com.heytap.ipswitcher.sort.b_2;
import com.heytap.ipswitcher.sort.d;
import com.huawei.hms.network.embedded.d9;
import com.oplus.tbl.exoplayer2.Format;

import java.net.InetAddress;
import java.util.Comparator;

import kotlin.Pair;

import queue.TimedEntry;
import queue.WrappedEntry;

import ranking.RankedItem;

import selection.ValueOrdering;

import stats.Sample;

/**
 * Comparator that dispatches to one of several orderings, chosen by the kind index.
 */
public final class a_2 implements Comparator {
    public final int b;

    public a_2(int i) {
        this.b = i;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        int i = this.b;
        // Default results for the branches below: i2 is the tie value 0 in kind 13, and i3 is the
        // "greater" result 1 in kind 16.
        int i2 = 0;
        int i3 = 1;
        switch (i) {
            case 0:
                return LayoutNode.a((LayoutNode) obj, (LayoutNode) obj2);
            case 1:
                return LayoutIntrinsics_androidKt.a((Pair) obj, (Pair) obj2);
            case 2:
                return LeastRecentlyUsedCacheEvictor.a((CacheSpan) obj, (CacheSpan) obj2);
            case 3:
                return SlowMotionData.Segment.a((SlowMotionData.Segment) obj, (SlowMotionData.Segment) obj2);
            case 4:
                return com.heytap.common.f.a_2.b((android.util.Pair) obj, (android.util.Pair) obj2);
            case 5:
                return b_2.b((InetAddress) obj, (InetAddress) obj2);
            case 6:
                return d.b((InetAddress) obj, (InetAddress) obj2);
            case 7:
                return d9.a((String) obj, (String) obj2);
            case 8:
                return ((String) obj).compareTo((String) obj2);
            case 10:
                // Ascending by rank: ranks 2 and 5 give a negative result, so the rank-2 item
                // sorts first.
                return Integer.compare(((RankedItem) obj).rank, ((RankedItem) obj2).rank);
            case 11:
                return Integer.compare(((WrappedEntry) obj).entry.priority, ((WrappedEntry) obj2).entry.priority);
            case 12:
                return Long.compare(((TimedEntry) obj).time, ((TimedEntry) obj2).time);
            case 13:
                // -1 sorts before every other value
                Integer num = (Integer) obj;
                Integer num2 = (Integer) obj2;
                int[] table = ValueOrdering.table;
                // Traced: (-1, -1) gives 0, (-1, 5) gives -1, (5, -1) gives 1, and (3, 7) falls
                // through to 3 - 7 = -4.
                if (num.intValue() == -1) {
                    if (num2.intValue() != -1) {
                        i2 = -1;
                    }
                    return i2;
                }
                return num2.intValue() == -1 ? 1 : num.intValue() - num2.intValue();
            case 14:
                Integer num3 = (Integer) obj;
                Integer num4 = (Integer) obj2;
                int[] sharedTable = ValueOrdering.table;
                // Every pair compares equal, so a stable sort such as List.sort keeps the input
                // order under this kind.
                return 0;
            case 15:
                Format format = (Format) obj;
                // Descending by field i, since the first operand is subtracted: i values 3 and 5
                // give 5 - 3 = 2, so the element with 3 sorts after the one with 5.
                return ((Format) obj2).i - format.i;
            case 16:
                TimedSpan first = (TimedSpan) obj;
                TimedSpan second = (TimedSpan) obj2;
                long j = first.timestamp;
                long j2 = second.timestamp;
                // Equal timestamps defer to compareWith; otherwise the earlier timestamp sorts
                // first, e.g. 100 against 200 gives -1 and 200 against 100 gives 1.
                if (j - j2 == 0) {
                    return first.compareWith(second);
                }
                if (j < j2) {
                    return -1;
                }
                return i3;
            case 17:
                Sample sample = (Sample) obj;
                Sample other = (Sample) obj2;
                // Ascending by index, e.g. indices 4 and 9 give -5.
                return sample.index - other.index;
            default:
                // Kind 9 and any other unlisted kind reach this branch; Float.compare places NaN
                // after every other value and -0.0 before 0.0.
                Sample sample2 = (Sample) obj;
                Sample other2 = (Sample) obj2;
                return Float.compare(sample2.value, other2.value);
        }
    }
}
