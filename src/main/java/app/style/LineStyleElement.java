package app.style;

import java.awt.Stroke;

/**
 * A line style that the user keeps in the style list: it gives the stroke that draws a line at a
 * scale (a zoom of 2 doubles the widths and dash lengths).
 */
public abstract class LineStyleElement implements Cloneable {
	/** The stroke types, saved with a style so that it is read back as its own kind. */
	public static final int BASIC = 1;
	public static final int COMPOSITE = 2;
	public static final int ZIGZAG = 3;

	public abstract int getStrokeType();

	public abstract Stroke createStroke(float scale);

	@Override
	public LineStyleElement clone() {
		try {
			return (LineStyleElement) super.clone();
		} catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e);
		}
	}

	public Stroke getStroke(int scale) {
		return createStroke(scale);
	}
}
