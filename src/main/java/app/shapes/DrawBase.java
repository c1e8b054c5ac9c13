/*
 * Contract for painting a figure into a caller's pixel rectangle, as an outline or filled.
 */
package app.shapes;

import java.awt.Graphics2D;

public abstract class DrawBase {
	public abstract void draw(Graphics2D graphics, int x, int y, int width, int height);

	public abstract void fill(Graphics2D graphics, int x, int y, int width, int height);
}
