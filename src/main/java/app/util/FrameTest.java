package app.util;

import app.shape.Shape2;

/**
 * Which shapes of the shape editor a search or hit test may answer.
 */
public interface FrameTest {

    boolean accept(Shape2 shape);
}
