package app.shapes;

import app.shape.OrientableShape;

/**
 * The shape of a fork or join node; its bar is drawn vertically (orientation 0) or horizontally (1).
 */
public interface ForkWidget extends OrientableShape {
}
