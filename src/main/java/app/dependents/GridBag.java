package app.dependents;

import java.awt.Insets;

/**
 * The spacing of the rows of a specification page's editors: the gap between two components of a
 * row and the insets that put it after each one.
 */
public final class GridBag {

	public static final int GAP = 5;

	public static final Insets INSETS = new Insets(0, 0, 0, GAP);

	private GridBag() {
	}
}
