package app.explorer;

import app.util.UiScale;

/**
 * The widths of an explorer panel's split: the tree column on the left and the gap between it and
 * the list on its right, scaled to the screen.
 */
public final class LayoutGaps {

	public static final int TREE_WIDTH = UiScale.getInstance().scale(200);
	public static final int SPLIT_GAP = UiScale.getInstance().scale(5);

	private LayoutGaps() {
	}
}
