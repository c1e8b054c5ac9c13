package app2.glyphs;

import java.awt.BasicStroke;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.Icon;

/** The magnifier of a search box, drawn in the component's foreground at the size it is given. */
public class MagnifierIcon implements Icon {

	private Dimension dimension = new Dimension(14, 14);

	public void setDimension(Dimension dimension) {
		this.dimension = dimension;
	}

	public int getIconWidth() {
		return dimension.width;
	}

	public int getIconHeight() {
		return dimension.height;
	}

	public void paintIcon(Component c, Graphics g, int x, int y) {
		Graphics2D g2 = (Graphics2D) g.create();
		try {
			g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			g2.setColor(c != null ? c.getForeground() : java.awt.Color.GRAY);
			int w = dimension.width, h = dimension.height;
			int lens = Math.min(w, h) * 2 / 3;
			g2.setStroke(new BasicStroke(Math.max(1f, lens / 6f)));
			g2.drawOval(x, y, lens, lens);
			g2.drawLine(x + lens * 6 / 7, y + lens * 6 / 7, x + w - 1, y + h - 1);
		} finally {
			g2.dispose();
		}
	}
}
