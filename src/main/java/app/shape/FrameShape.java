package app.shape;

/**
 * The shape of a frame, which is never taken as nested already.
 */
public interface FrameShape extends BoxShape {
}
