package app.properties;

import app.shape.Shape2;

/**
 * A shape that a shape library item puts into or takes out of its shape list.
 */
public interface ShapeProperty extends Shape2 {
}
