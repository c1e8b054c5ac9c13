package app.elements;

import java.awt.Font;
import java.util.Map;

import app.styles.ElementStyle;

/**
 * A diagram element that keeps styles of its own, one for each id it is shown under (the id of a
 * diagram or of the model element whose stereotype styles it), over its default font.
 */
public interface StyledElement {

	/** The style kept under the id; when there is none, a new one if create is set, else null. */
	ElementStyle getStyle(String id, boolean create);

	/** Drops the style, under whichever id it is kept. */
	void removeStyle(ElementStyle style);

	/** The font the element shows where no style gives one. */
	Font getDefaultFont();

	/** The styles kept, by id. */
	Map<String, ElementStyle> getStyles();

	/** Replaces the styles kept by these. */
	void setStyles(Map<String, ElementStyle> styles);
}
