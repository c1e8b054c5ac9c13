package app.util;

import app.shape.Shape2;

/**
 * A shape test of the editor's menus, written as accepts: the same test as {@link FrameTest}, so
 * the searches of {@link ListUtils} take either.
 */
public interface ShapeFilter extends FrameTest {

    boolean accepts(Shape2 shape);

    default boolean accept(Shape2 shape) {
        return accepts(shape);
    }
}
