package app.borders;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.RenderingHints;

import javax.swing.border.AbstractBorder;

/**
 * A line border with rounded corners: drawn in the colour at the given opacity, with corners of
 * the given arc and an inset of the given width on each side that is on.
 */
public class RoundedBorder extends AbstractBorder {

	private final Color color;
	private final int arc;
	private final float alpha;
	private final int inset;
	private final boolean top, left, bottom, right;

	public RoundedBorder(Color color, int arc, float alpha, int inset, boolean top, boolean left,
			boolean bottom, boolean right) {
		this.color = color;
		this.arc = arc;
		this.alpha = alpha;
		this.inset = inset;
		this.top = top;
		this.left = left;
		this.bottom = bottom;
		this.right = right;
	}

	@Override
	public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
		Graphics2D g2 = (Graphics2D) g.create();
		try {
			g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, alpha));
			g2.setColor(color);
			g2.drawRoundRect(x, y, width - 1, height - 1, arc, arc);
		} finally {
			g2.dispose();
		}
	}

	@Override
	public Insets getBorderInsets(Component c) {
		int side = Math.max(1, inset);
		return new Insets(top ? side : 1, left ? side : 1, bottom ? side : 1, right ? side : 1);
	}
}
