/*
 * Abstract MusicPlayer type, declared without members of its own.
 */
package app.file;

public abstract class GraphOutput implements MusicPlayer {
}
