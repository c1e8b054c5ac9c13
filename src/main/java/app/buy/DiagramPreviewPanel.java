/*
 * Paints a scaled preview of a Canvas2 diagram: a white background inside the insets, then the
 * diagram scaled uniformly to fit a 5-pixel margin.
 */
package app.buy;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;

import javax.swing.JComponent;

import app.overlay.Canvas2;

public class DiagramPreviewPanel extends JComponent {
	private Canvas2 diagram;
	public DiagramPreviewPanel(Canvas2 diagram) {
		this.diagram = diagram;
	}
	@Override
	public void paint(Graphics g) {
		super.paint(g);
		this.diagram.getSize();
		g.setColor(Color.WHITE);
		Insets insets = getInsets();
		g.fillRect(insets.left, insets.top, this.getWidth() - insets.left - insets.right, this.getHeight() - insets.top - insets.bottom);
		Dimension size = this.getSize();
		size.width = size.width - 10;
		size.height = size.height - 10;
		int shiftX = 5;
		int shiftY = 5;
		g.translate(shiftX, shiftY);
		Dimension diagramSize = diagram.getSize();
		// For example, a 210 by 110 panel leaves 200 by 100, and a 400 by 100 diagram gives zoom
		// min(0.5, 1.0) = 0.5.
		double zoom = Math.min(size.width / (double) diagramSize.width, size.height / (double) diagramSize.height);
		((Graphics2D) g).scale(zoom, zoom);
		try {
			this.diagram.paint((Graphics2D) g);
		}
		finally {
			g.translate(shiftX * -1, shiftY * -1);
		}
	}
}
