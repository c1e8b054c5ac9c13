/*
 * Panel that paints a one-pixel separator line along its bottom edge, used as SelritiaPanel's
 * header strip.
 */
package app.notify;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.LayoutManager;

import javax.swing.JPanel;

class SeparatorPanel extends JPanel
{
	final SelritiaPanel owner;

	SeparatorPanel(SelritiaPanel owner, LayoutManager layout) {
		super(layout);
		this.owner = owner;
	}

	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		// The caller's color is restored in finally so later painting is unaffected.
		final Color c = g.getColor();
		try {
			g.setColor(SelritiaPanel.separatorColor);
			int y = getHeight() - 1;
			g.drawLine(0, y, getWidth(), y);
		} finally {
			g.setColor(c);
		}
	}
}
