package app2.text;

/**
 * The point sizes a user may give a font.
 */
public class FontSizeLimits {
	public static final int MIN = 1;
	public static final int MAX = 999;
}
