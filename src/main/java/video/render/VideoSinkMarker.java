/*
 * Empty marker interface; implementing it adds no methods or behavior.
 */
package video.render;

public interface VideoSinkMarker
{
}
