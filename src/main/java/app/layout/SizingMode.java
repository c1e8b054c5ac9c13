package app.layout;

/**
 * How a button bar sizes its buttons: DEFAULT gives them one width, the widest one's and at least
 * the bar's button width.
 */
public enum SizingMode {
	DEFAULT
}
