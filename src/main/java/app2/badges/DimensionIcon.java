package app2.badges;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import app2.resizable.ResizableIconBase;

/**
 * A badge the size of the icon it marks: a red dot with a white rim in its top right corner,
 * three eighths of the icon's smaller side across.
 */
public class DimensionIcon extends ResizableIconBase {

	@Override
	public void paintIcon(Component component, Graphics g, int x, int y) {
		int size = Math.max(4, Math.min(getIconWidth(), getIconHeight()) * 3 / 8);
		int left = x + getIconWidth() - size;
		Graphics2D g2 = (Graphics2D) g.create();
		try {
			g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			g2.setColor(Color.WHITE);
			g2.fillOval(left, y, size, size);
			g2.setColor(Color.RED);
			g2.fillOval(left + 1, y + 1, size - 2, size - 2);
		} finally {
			g2.dispose();
		}
	}
}
