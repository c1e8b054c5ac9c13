package app.styles;

import javax.swing.JScrollPane;

import app.util.UiScale;

/**
 * The look of the explorer panels' scroll panes: no border, and a scroll step of a row.
 */
public final class ScrollPaneStyles {

	private ScrollPaneStyles() {
	}

	public static void apply(JScrollPane scrollPane) {
		scrollPane.setBorder(null);
		int step = UiScale.getInstance().scale(16);
		scrollPane.getVerticalScrollBar().setUnitIncrement(step);
		scrollPane.getHorizontalScrollBar().setUnitIncrement(step);
	}
}
