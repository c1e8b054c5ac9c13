/*
 * Holds an image size together with a cell spacing value, both fixed at construction.
 */
package app.docs.table;

import java.awt.Dimension;

public class SizedImage {
	public SizedImage(Dimension dm, int sp) {
		size = dm;
		cellSpacing = sp;
	}

	public final Dimension size;

	public final int cellSpacing;
}
