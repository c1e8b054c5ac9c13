package app.license.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.RenderingHints;

import javax.swing.border.AbstractBorder;

/**
 * A rounded box round a licence form: filled with the fill colour (none where null), outlined in
 * the line colour, and keeping the insets given (top, left, bottom, right) inside it.
 */
public class FormBorder extends AbstractBorder {

	private final Color lineColor;
	private final Insets insets;
	private Color fillColor;
	private int arcWidth;
	private int arcHeight;

	public FormBorder(Color lineColor, int top, int left, int bottom, int right) {
		this.lineColor = lineColor;
		this.insets = new Insets(top, left, bottom, right);
	}

	public void setArcWidth(int arcWidth) {
		this.arcWidth = arcWidth;
	}

	public void setArcHeight(int arcHeight) {
		this.arcHeight = arcHeight;
	}

	public void setFillColor(Color fillColor) {
		this.fillColor = fillColor;
	}

	@Override
	public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
		Graphics2D g2 = (Graphics2D) g.create();
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		if (fillColor != null) {
			g2.setColor(fillColor);
			g2.fillRoundRect(x, y, width - 1, height - 1, arcWidth, arcHeight);
		}
		g2.setColor(lineColor);
		g2.drawRoundRect(x, y, width - 1, height - 1, arcWidth, arcHeight);
		g2.dispose();
	}

	@Override
	public Insets getBorderInsets(Component c) {
		return new Insets(insets.top, insets.left, insets.bottom, insets.right);
	}
}
