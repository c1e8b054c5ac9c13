package app.format2;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;

import javax.swing.JPanel;

import app.shape.PaintedShape;
import app.shapes.FormatItem;

/**
 * The swatch of a format in the format list: the format's fill painted over the panel, outlined
 * in the list's text colour.
 */
class FillPreviewPanel extends JPanel {

	private final FormatList list;
	private FormatItem format;

	FillPreviewPanel(FormatList list) {
		this.list = list;
	}

	void setFormat(FormatItem format) {
		this.format = format;
		repaint();
	}

	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		Rectangle swatch = new Rectangle(2, 2, getWidth() - 5, getHeight() - 5);
		PaintedShape fill = format == null ? null : format.getFill();
		if (fill != null && fill.getPaint() != null) {
			fill.getPaint().paint((Graphics2D) g, swatch);
		}
		g.setColor(list.getForeground());
		g.drawRect(swatch.x, swatch.y, swatch.width, swatch.height);
	}
}
