package app2.swing;

import app.util.UiScale;

/**
 * The gaps between the controls of a pane's header.
 */
public final class Gaps {

	/** The gap to the right of a header control. */
	public static final int RIGHT_GAP = UiScale.getInstance().scale(10);

	private Gaps() {
	}
}
