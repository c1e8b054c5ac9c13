/*
 * JLabel that, after normal painting, covers itself with a translucent blue tint when highlighting
 * is enabled and the label is not active; the cell renderer sets both flags for each cell.
 */
package app.gridui;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JLabel;

class HighlightLabel extends JLabel implements Toggleable {

	/**
	 * An alpha of 64 out of 255 keeps the text under the tint readable.
	 */
	private static final Color SELECTION_COLOR = new Color(128, 128, 255, 64);

	private boolean highlightEnabled;

	private boolean selected;

	public void setHighlightEnabled(boolean state) {
		highlightEnabled = state;
	}

	public void setActive(boolean sel) {
		selected = sel;
	}

	public boolean isActive() {
		return selected;
	}

	@Override
	public void paintComponent(Graphics g) {
		super.paintComponent(g);
		if (!selected && highlightEnabled) {
			try {
				int w = getWidth();
				int h = getHeight();
				g.setColor(SELECTION_COLOR);
				g.fillRect(0, 0, w, h);
			} catch (Exception ex) {
				app.util.Logger.logException(ex);
			}
		}
	}

} // end HighlightLabel
