package app.glyph;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Polygon;

import javax.swing.Icon;
import javax.swing.UIManager;

import app.util.UiScale;

/**
 * A square icon of the given size showing a down-pointing arrow (the glyph of a button that
 * opens a menu).
 */
public class GlyphIcon implements Icon {

	private final int size;
	private final IconStyle style;

	public GlyphIcon(int size, IconStyle style) {
		this.size = UiScale.getInstance().scale(size);
		this.style = style;
	}

	public void paintIcon(Component c, Graphics g, int x, int y) {
		Graphics2D g2 = (Graphics2D) g.create();
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g2.setColor(style == IconStyle.DISABLED ? UIManager.getColor("Label.disabledForeground")
				: c != null ? c.getForeground() : UIManager.getColor("Label.foreground"));
		int w = size / 2;
		int left = x + (size - w) / 2;
		int top = y + (size - w / 2) / 2;
		Polygon arrow = new Polygon(new int[] { left, left + w, left + w / 2 }, new int[] { top, top, top + w / 2 }, 3);
		g2.fill(arrow);
		g2.dispose();
	}

	public int getIconWidth() {
		return size;
	}

	public int getIconHeight() {
		return size;
	}
}
