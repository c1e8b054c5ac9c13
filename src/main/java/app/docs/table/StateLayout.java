package app.docs.table;

import java.awt.Dimension;

import app.docs.ShapeFrame;

/**
 * Layout info for a hierarchical state diagram.
 * Children are placed in a single row at the same y coordinate.
 */
class StateLayout {

	public final int BOX_WIDTH = 340;
	public final int BOX_HEIGHT = 225;
	public final int horizontalSpacing = 50;
	public final int verticalSpacing = 100;

	public final int paddingTop = 15;
	public final int paddingRight = 20;
	public final int paddingBottom = 10;
	public final int paddingLeft = 20;

	public final String imageName;
	public final Dimension imageSize;
	public final StateLayout[] children;
	public final ShapeFrame element;
	public StateLayout(String imageName, Dimension imageSize,
			StateLayout[] children, ShapeFrame element) {
		super();
		this.imageName = imageName;
		this.imageSize = imageSize;
		this.children = children;
		this.element = element;
	}

	/**
	 * Recomputed recursively on every call, and layoutStateBox calls it again for every node, so
	 * deep trees repeat work. A leaf is one box with offset 0.
	 */
	public SizedImage computeLayout() {
		if (this.children == null || this.children.length == 0) {
			return new SizedImage(new Dimension(BOX_WIDTH, BOX_HEIGHT), 0);
		}
		// Starting at minus one spacing and adding one spacing per child leaves n-1 gaps. Two leaf
		// children give -50+390+390=730.
		Dimension size = new Dimension(-horizontalSpacing, BOX_HEIGHT+verticalSpacing);	// cuts the last spacing
		int height = 0;
		SizedImage first = null;
		SizedImage second = null;
		for (StateLayout child : this.children) {
			SizedImage layout = child.computeLayout();
			size.width = size.width + layout.size.width+horizontalSpacing;
			height = Math.max(height, layout.size.height);
			if (first == null) {
				first = layout;
			} else {
				second = layout;
			}
		}
		size.height += height;
		// horizontal offset that centers this box above its children
		int cellSpacing = 0;
		// A single child's box sits directly under its own centered box, so the parent reuses that
		// offset.
		if (second == null) {	// has only a single child
			cellSpacing = first.cellSpacing;
		} else {
			int firstRight = first.cellSpacing+BOX_WIDTH;
			// With two or more children, second holds the last child, not the second one, so the
			// box is centered between the left edge of the first child's box and the right edge of
			// the last child's box. Example: two leaf children give width 340+50+340=730,
			// firstRight=340, and (730-340+0-340)/2+340-170 = 195, the midpoint 365 minus half a
			// box.
			cellSpacing = (size.width - second.size.width + second.cellSpacing - firstRight)/2 + firstRight - BOX_WIDTH/2;
		}
		return new SizedImage(size, cellSpacing);
	}
}
