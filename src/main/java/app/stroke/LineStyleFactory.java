package app.stroke;

import app.style.BasicLineStyle;
import app.style.CompositeLineStyle;
import app.style.LineStyleElement;
import app.style.ZigzagLineStyle;

/**
 * Makes an empty line style of the kind that a saved stroke type names, so that the persister
 * of that kind can read the style's fields into it.
 */
public class LineStyleFactory {

	private static final LineStyleFactory INSTANCE = new LineStyleFactory();

	public static LineStyleFactory getInstance() {
		return INSTANCE;
	}

	/**
	 * A new style of the given LineStyleElement stroke type, or null for a type that no style has.
	 */
	public LineStyleElement createStroke(int strokeType) {
		switch (strokeType) {
			case LineStyleElement.BASIC:
				return new BasicLineStyle();
			case LineStyleElement.COMPOSITE:
				return new CompositeLineStyle();
			case LineStyleElement.ZIGZAG:
				return new ZigzagLineStyle();
			default:
				return null;
		}
	}
}
