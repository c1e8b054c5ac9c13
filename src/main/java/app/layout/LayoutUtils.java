package app.layout;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;

/**
 * Small layout helpers shared by panels and dialogs.
 */
public class LayoutUtils {

	/** The component in a panel of its own that leaves the given empty space around it. */
	public static JPanel withInsets(Component component, int top, int left, int bottom, int right) {
		JPanel panel = new JPanel(new BorderLayout());
		panel.setBorder(BorderFactory.createEmptyBorder(top, left, bottom, right));
		panel.add(component, BorderLayout.CENTER);
		return panel;
	}

	/**
	 * Sets a scroll pane up for content that wraps to the pane's width: no horizontal bar, no border,
	 * and a wheel step of one row of text.
	 */
	public static void setupScrollPane(JScrollPane scrollPane) {
		scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		scrollPane.setBorder(BorderFactory.createEmptyBorder());
		scrollPane.getVerticalScrollBar().setUnitIncrement(16);
	}

	/** " (width x height)", with " px" after the height when withUnit is set; empty when no size is set. */
	public static String formatSize(int width, int height, boolean withUnit) {
		if (width <= 0 && height <= 0) {
			return "";
		}
		return " (" + width + " x " + height + (withUnit ? " px" : "") + ")";
	}
}
