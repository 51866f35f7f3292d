/*
 * Abstract graph stage with a volatile sink that threads can share, a ready flag and a process
 * hook.
 */
package app.file;

import com.oplus.tbl.exoplayer2.o1_2;
import com.oplus.tbl.exoplayer2.p2_2;

public abstract class GraphNode {

    public volatile p2_2 sink;

    public boolean ready;

    public abstract void process(o1_2 outputSink);
}
