/*
 * Border with zero insets that draws one line along the top edge in the look-and-feel's
 * SplitPane.shadow colour. It reports itself as non-opaque because it paints only that line.
 */
package app.branch;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.UIManager;
import javax.swing.border.Border;

class SplitBorder implements Border {

	final TeamworkPanel owner;

	SplitBorder(TeamworkPanel panel) {
		owner = panel;
	}

	public boolean isBorderOpaque() {
		return false;
	}

	public void paintBorder(Component paramJComponent, Graphics g, int x, int y, int width, int height) {
		g.setColor(UIManager.getColor("SplitPane.shadow"));
		g.drawLine(x, y, x + width, y);
	}

	public Insets getBorderInsets(Component c) {
		return new Insets(0, 0, 0, 0);
	}
}
