package app.follow;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JComponent;

import app.util.UiScale;

/**
 * A one-pixel line across the estimate panel, between member rows or under the header.
 */
class LineSpacer extends JComponent {

	LineSpacer(final Color color) {
		setForeground(color);
	}

	@Override
	public Dimension getPreferredSize() {
		return new Dimension(UiScale.get().scale(10), 1);
	}

	@Override
	protected void paintComponent(final Graphics g) {
		g.setColor(getForeground());
		g.drawLine(0, 0, getWidth(), 0);
	}
}
