package app.bus;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Rectangle;

import javax.swing.Icon;

import app2.cjj.FillPaints;
import app.fill.FillStyle;

class ColorSwatchIcon implements Icon {

	private static final int W = 16;

	private static final int H = 16;

	final FillStyle color;

	ColorSwatchIcon(FillStyle color) {
		this.color = color;
	}

	public void paintIcon(Component c, Graphics g, int x, int y) {
		// The paint is built for the same 16 by 16 rectangle at x, y that the fill is drawn in.
		Rectangle r = new Rectangle(x, y, W, H);
		Paint paint = FillPaints.createPaint(color, r);
		((Graphics2D) g).setPaint(paint);
		g.fillRect(x, y, W, H);
	}

	public int getIconWidth() {
		return W;
	}

	public int getIconHeight() {
		return H;
	}

}
