/*
 * Compares playback progress with wall-clock time to spot stalls and reports them through the
 * player held by its StuckReportCallback. Maps keyed by playback time in milliseconds hold
 * SystemClock.elapsedRealtime readings, and atomic counters track events. markEnd records an end
 * time, counts it and runs checkStuck, which compares each call with the one before. reportNormal
 * sends averaged figures, and the constructor starts a one-thread scheduler that runs a
 * FragmentClickAction with this detector every second. Both reports need reporter set; without it
 * checkStuck only remembers the latest reading.
 */
package com.oplus.tbl.exoplayer2;

import android.os.SystemClock;

import com.oplus.tblplayer.TblPlayerImpl;

import java.util.Objects;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import logging.PlayerLog;
import report.StuckReportCallback;

public final class StuckDetector {

    /**
     * Sum of wall-clock gaps between checkStuck calls made while a reporter is set; reportNormal
     * uses only the part added since lastReportedTotal.
     */
    public long totalElapsed = 0;
    public long lastReportedTotal = 0;
    /**
     * Long.MIN_VALUE + 1 marks that there is no previous reading; checkStuck compares only once
     * both fields hold a real one.
     */
    public long lastRealtimeMs = -9223372036854775807L;
    public long lastPositionMs = -9223372036854775807L;

    // ===== 按 ID 保存 =====
    public final ConcurrentSkipListMap<Long, Long> startTimes = new ConcurrentSkipListMap<>();
    public final ConcurrentSkipListMap<Long, Long> bufferingStartTimes = new ConcurrentSkipListMap<>();
    public final ConcurrentSkipListMap<Long, Long> endTimes = new ConcurrentSkipListMap<>();
    public final ConcurrentSkipListMap<Long, Long> durations = new ConcurrentSkipListMap<>();
    public final ConcurrentSkipListMap<Long, Long> skippedSegments = new ConcurrentSkipListMap<>();

    // ===== 统计字段 =====
    public final AtomicLong totalDuration = new AtomicLong(0);
    public final AtomicInteger startCount = new AtomicInteger(0);
    public final AtomicInteger endCount = new AtomicInteger(0);
    public final AtomicInteger bufferingCount = new AtomicInteger(0);
    public final AtomicInteger eventCount = new AtomicInteger(0); // 关键事件计数

    public final ScheduledExecutorService scheduler;

    public StuckReportCallback reporter;

    public StuckDetector() {
        // The single pool thread runs the task first after one second, then every second at a
        // fixed rate.
        scheduler = Executors.newScheduledThreadPool(1);
        scheduler.scheduleAtFixedRate(new FragmentClickAction(this, 0), 1, 1, TimeUnit.SECONDS);
    }

    /* ================= 对外操作 ================= */

    public final synchronized void markEnd(long currentPlaybackTimeMs) {
        long now = SystemClock.elapsedRealtime();
        endTimes.put(currentPlaybackTimeMs, now);
        eventCount.incrementAndGet(); // 关键事件
        Objects.toString(eventCount);
        Objects.toString(endCount);

        // Called while this detector's lock is held, so the check doesn't interleave with other
        // synchronized calls.
        checkStuck(currentPlaybackTimeMs, now);

        // A position listed in skippedSegments suppresses a report only for this call and is then
        // removed, so later passes are checked again.
        if (skippedSegments.containsKey(currentPlaybackTimeMs)) {
            skippedSegments.remove(currentPlaybackTimeMs);
        }
    }

    public final synchronized void recordBufferingState(long playbackTimeMs, int playbackState) {
        // State 1 records a buffering start for this position and counts it; state 2 removes it
        // and uncounts it; any other state changes nothing.
        if (playbackState == 1) {
            bufferingStartTimes.put(playbackTimeMs, SystemClock.elapsedRealtime());
            bufferingCount.incrementAndGet();
            endCount.decrementAndGet();
        } else if (playbackState == 2) {
            bufferingStartTimes.remove(playbackTimeMs);
            bufferingCount.decrementAndGet();
        }
        Objects.toString(bufferingCount);
    }

    /* ================= 内部逻辑 ================= */

    public final synchronized void computeDuration(long playbackTimeMs) {
        // Needs both a start and an end stored for this position; the duration is end minus start
        // in elapsedRealtime milliseconds, added to totalDuration and kept per position.
        Long start = startTimes.get(playbackTimeMs);
        Long buffingTimeMs = bufferingStartTimes.get(playbackTimeMs);
        Long end = endTimes.get(playbackTimeMs);

        long duration = end - start;

        totalDuration.addAndGet(duration);
        durations.put(playbackTimeMs, duration);

        // 删除 start 里已经算完的
        startTimes.keySet().removeAll(durations.keySet());

        // 删除所有 end，包括未匹配的
        endTimes.clear();
    }

    public final void checkStuck(long playbackTimeMs, long realtimeMs) {
        if (reporter == null) {
            lastRealtimeMs = realtimeMs;
            lastPositionMs = playbackTimeMs;
            return;
        }

        if (lastRealtimeMs != -9223372036854775807L && lastPositionMs != -9223372036854775807L) {
            long realtimeDiff = realtimeMs - lastRealtimeMs;
            long positionDiff = playbackTimeMs - lastPositionMs;

            totalElapsed += realtimeDiff;
            long frameDuration = CsjRewardInteractionListener.toElapsedMs(positionDiff);

            // A stall is reported when more than 100 ms of wall time passed and that differs by
            // over 5 ms from the playback advance converted by toElapsedMs. For example, readings
            // 150 ms apart whose converted advance is 140 ms leave a 10 ms gap and send a
            // StuckInfo of type 2 with the previous reading's time, the wall gap and this
            // position.
            if (realtimeDiff > 100
                    && Math.abs(realtimeDiff - frameDuration) > 5
                    && !skippedSegments.containsKey(playbackTimeMs)) {

                StuckInfo stuckInfo = new StuckInfo(
                        2,
                        lastRealtimeMs,
                        realtimeDiff,
                        playbackTimeMs,
                        0,
                        0,
                        0,
                        0
                );
                PlayerLog.log(((TblPlayerImpl) reporter.player).tag, "DetectedStuck " + stuckInfo);
                ((TblPlayerImpl) reporter.player).notifyOnInfo(20011, new Object[]{stuckInfo});
            }
        }

        // Stored whether or not a stall was reported, so each check spans only the gap since the
        // previous call.
        lastRealtimeMs = realtimeMs;
        lastPositionMs = playbackTimeMs;
    }

    public final void reportNormal() {
        // Skips until reporter is set and both startCount and eventCount are positive, which also
        // keeps the divisions below from dividing by zero.
        if (reporter == null || startCount.get() <= 0 || eventCount.get() <= 0) {
            return;
        }

        long averageLatency = 0L / startCount.get();
        long intervalDiff = totalElapsed - lastReportedTotal;
        // Spreads the wall time added since the last report over eventCount: 3000 ms over 6 events
        // gives 500.
        long averageIntervalMs = intervalDiff / eventCount.get();

        // Moving the baseline makes the next report cover only newer time.
        lastReportedTotal = totalElapsed;

        startCount.get();
        eventCount.get();

        StuckInfo stuckInfo = new StuckInfo(
                0,
                0,
                0L,
                0,
                averageLatency,
                startCount.get(),
                averageIntervalMs,
                eventCount.get()
        );
        PlayerLog.log(((TblPlayerImpl) reporter.player).tag, "normalReport " + stuckInfo);
        ((TblPlayerImpl) reporter.player).notifyOnInfo(20012, stuckInfo);

    }

}
