package app.layout;

import java.awt.FlowLayout;

/**
 * Lays the components out in a row, with the given gaps between them and around the row.
 */
public class GapLayout extends FlowLayout {

	public GapLayout() {
		super(LEADING);
	}

	public GapLayout(int hgap, int vgap) {
		super(LEADING, hgap, vgap);
	}

	/** align is one of FlowLayout's alignments (2, RIGHT, puts the row at the right). */
	public GapLayout(int align, int hgap, int vgap) {
		super(align, hgap, vgap);
	}
}
