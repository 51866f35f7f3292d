/*
 * Abstract MusicPlayer type that CompositorFactory picks out among listeners with an instanceof
 * check.
 */
package app.file;

public abstract class GraphInput implements MusicPlayer {
}
