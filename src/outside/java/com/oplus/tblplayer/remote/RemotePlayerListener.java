/*
 * Bridges player events to a RecordManager. It extends PlayerListenerStub, but its overridden
 * callbacks here do nothing beyond returning false from onError and onInfo. Events arrive instead
 * through the static dispatch methods, which the Runnable classes in this package call when they
 * run. Each dispatch method forwards to a private handle method on the given instance. That
 * handler calls the matching notifyOn method of the stored RecordManager and passes the arguments
 * through unchanged, except that info lists become arrays.
 */
package com.oplus.tblplayer.remote;

import android.os.RemoteException;

import com.oplus.tblplayer.ipc.PlayerListenerStub;
import com.oplus.tblplayer.misc.TimedText;
import com.oplus.tblplayer.monitor.Report;

import java.util.List;

/**
 * The handle methods are private, so the static dispatch wrappers below are how the Runnable
 * classes in this package reach them; each wrapper takes the target listener as its first
 * argument.
 */
class RemotePlayerListener extends PlayerListenerStub {
    /**
     * Final and set once by the constructor, so every event from this listener goes to the same
     * RecordManager; if it is null, each handler throws NullPointerException.
     */
    final RecordManager player;

    public RemotePlayerListener(RecordManager recordManager) {
        this.player = recordManager;
    }

    @Override
    public void onSeekComplete() throws RemoteException {
    }

    @Override
    public void onPlayerStateChanged(int i) throws RemoteException {
    }

    @Override
    public boolean onError(int i, int i2, String str) throws RemoteException {
        return false;
    }

    @Override
    public boolean onInfo(int i, List<String> list) throws RemoteException {
        return false;
    }

    @Override
    public void onPrepared() throws RemoteException {
    }

    @Override
    public void onBufferedUpdate(int i) throws RemoteException {
    }

    @Override
    public void onCompletion() throws RemoteException {
    }

    @Override
    public void onBufferingUpdate(int i) throws RemoteException {
    }

    @Override
    public void onDownstreamSizeChanged(int i, int i2, int i3, float f) throws RemoteException {
    }

    @Override
    public void onVideoSizeChanged(int i, int i2, int i3, float f) throws RemoteException {
    }

    @Override
    public void onIsPlayingChanged(boolean z) throws RemoteException {
    }

    @Override
    public void onTimedText(TimedText timedText) throws RemoteException {
    }

    @Override
    public void onPlaybackResult(Report report) throws RemoteException {
    }

    public static void dispatchPlaybackResult(RemotePlayerListener listener, Report report) {
        listener.handlePlaybackResult(report);
    }

    /**
     * Arguments pass through unchanged; VideoSizeRunnable uses its type field to choose between
     * this and dispatchDownstreamSizeChanged.
     */
    public static void dispatchVideoSizeChanged(RemotePlayerListener listener, int i, int i2, int i3, float f) {
        listener.handleVideoSizeChanged(i, i2, i3, f);
    }

    public static void dispatchDownstreamSizeChanged(RemotePlayerListener listener, int i, int i2, int i3, float f) {
        listener.handleDownstreamSizeChanged(i, i2, i3, f);
    }

    public static void dispatchError(RemotePlayerListener listener, int i, int i2, String str) {
        listener.handleError(i, i2, str);
    }

    public static void dispatchTimedText(RemotePlayerListener listener, TimedText timedText) {
        listener.handleTimedText(timedText);
    }

    /**
     * The list must be non-null, because handleInfo calls toArray on it and a null list throws
     * NullPointerException.
     */
    public static void dispatchInfo(RemotePlayerListener listener, int i, List list) {
        listener.handleInfo(i, list);
    }

    public static void dispatchBufferingUpdate(RemotePlayerListener listener, int i) {
        listener.handleBufferingUpdate(i);
    }

    public static void dispatchCompletion(RemotePlayerListener listener) {
        listener.handleCompletion();
    }

    public static void dispatchIsPlayingChanged(RemotePlayerListener listener, boolean z) {
        listener.handleIsPlayingChanged(z);
    }

    public static void dispatchPlayerStateChanged(RemotePlayerListener listener, int i) {
        listener.handlePlayerStateChanged(i);
    }

    public static void dispatchBufferedUpdate(RemotePlayerListener listener, int i) {
        listener.handleBufferedUpdate(i);
    }

    public static void dispatchPrepared(RemotePlayerListener listener) {
        listener.handlePrepared();
    }

    public static void dispatchSeekComplete(RemotePlayerListener listener) {
        listener.handleSeekComplete();
    }

    /**
     * Each handler below forwards in one line to the same-named notifyOn method of player, on
     * whatever thread runs the dispatching Runnable.
     */
    private void handlePlayerStateChanged(int i) {
        player.notifyOnPlayerStateChanged(i);
    }

    private void handleVideoSizeChanged(int i, int i2, int i3, float f) {
        player.notifyOnVideoSizeChanged(i, i2, i3, f);
    }

    private void handleSeekComplete() {
        player.notifyOnSeekComplete();
    }

    private void handleCompletion() {
        player.notifyOnCompletion();
    }

    private void handlePrepared() {
        player.notifyOnPrepared();
    }

    private void handleBufferedUpdate(int i) {
        player.notifyOnBufferedUpdate(i);
    }

    private void handleBufferingUpdate(int i) {
        player.notifyOnBufferingUpdate(i);
    }

    private void handleDownstreamSizeChanged(int i, int i2, int i3, float f) {
        player.notifyOnDownstreamSizeChanged(i, i2, i3, f);
    }

    private void handleError(int i, int i2, String str) {
        player.notifyOnError(i, i2, str);
    }

    /**
     * toArray gives an Object[] holding the same elements in list order, so ["a","b"] becomes a
     * two-element array; an empty list gives a zero-length array.
     */
    private void handleInfo(int i, List list) {
        player.notifyOnInfo(i, list.toArray());
    }

    private void handleTimedText(TimedText timedText) {
        player.notifyOnTimedText(timedText);
    }

    private void handlePlaybackResult(Report report) {
        player.notifyOnPlaybackResult(report);
    }

    private void handleIsPlayingChanged(boolean z) {
        player.notifyOnIsPlayingChanged(z);
    }
}
