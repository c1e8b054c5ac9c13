package app.shape;

import java.awt.Rectangle;

/**
 * Where a shape's attached figure, such as a duration constraint, is drawn: its orientation (0
 * vertical, 1 horizontal), its position relative to the shape it belongs to, and its bounds.
 */
public class ShapeLayout {

	private int orientation;
	private int relativePosition;
	private Rectangle bounds = new Rectangle();

	public int getOrientation() {
		return orientation;
	}

	public void setOrientation(int orientation) {
		this.orientation = orientation;
	}

	public int getRelativePosition() {
		return relativePosition;
	}

	public void setRelativePosition(int relativePosition) {
		this.relativePosition = relativePosition;
	}

	/** A copy of the bounds, so that a caller changes them only through setBounds. */
	public Rectangle getBounds() {
		return new Rectangle(bounds);
	}

	public void setBounds(Rectangle bounds) {
		this.bounds = new Rectangle(bounds);
	}
}
