/*
 * Supplies rectangles that DualHeaderPanel's pinned panels must not overlap.
 */
package app.format.panel;

import java.awt.Rectangle;

public interface RectangleSource {
	public Rectangle[] getRectangles();
}
