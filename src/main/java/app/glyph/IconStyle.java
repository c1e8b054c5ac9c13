package app.glyph;

/**
 * How a glyph icon is drawn: in the component's foreground colour, or lighter (disabled).
 */
public enum IconStyle {
	PLAIN,
	DISABLED
}
