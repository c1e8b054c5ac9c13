/*
 * Panel that paints only its left, bottom and right edges. The one-pixel empty border reserves the
 * space, and subtracting one keeps the lines inside the bounds.
 */
package app.zalvevel;

import java.awt.Graphics;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

class BorderedPanel extends JPanel {
	final OrderClassPanel owner;

	public BorderedPanel(OrderClassPanel owner) {
		this.owner = owner;
		setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
	}

	@Override
	protected void paintBorder(Graphics g) {
		int w = getWidth() - 1;
		int h = getHeight() - 1;
		g.drawLine(0, 0, 0, h);
		g.drawLine(0, h, w, h);
		g.drawLine(w, h, w, 0);
	}
}
