package app.shapes;

import app.shape.Shape2;

/**
 * A shape of the shape editor's drawings that is drawn on its own (every DiagramShape), as the
 * shape library's thumbnails draw them.
 */
public interface ShapeElement extends Shape2 {
}
