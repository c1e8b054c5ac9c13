/*
 * Panel that splits itself into a 3 by 3 grid and draws a rectangle-and-diamond guide in six
 * cells. A fresh ShapePainter then draws into five of those cells, at the same origin and size as
 * each cell's guide.
 */
package app.shapes;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

class RectGridPanel extends JPanel {
	final GridFrame owner;
	private ShapePainter shapes;

	public RectGridPanel(GridFrame owner) {
		this.owner = owner;
		setBorder(BorderFactory.createLineBorder(Color.BLUE));
		setBackground(Color.WHITE);
	}

	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		Graphics2D g2 = (Graphics2D) g;

		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

		// A new painter is made on each paint and kept in the field only until the next one.
		shapes = new ShapePainter();

		// Integer division means a 120 by 150 panel gives 40 by 50 cells, and any remainder pixels
		// at the right or bottom stay blank.
		int cellWidth = getWidth() / 3;
		int cellHeight = getHeight() / 3;

		// The top-left cell gets only the guide and no figure.
		drawCrossRect(g2, 0, 0, cellWidth, cellHeight);
		drawCrossRect(g2, cellWidth, 0, cellWidth, cellHeight);
		shapes.fillXMark(cellWidth, 0, cellWidth, cellHeight, g2);

		drawCrossRect(g2, cellWidth * 2, cellHeight, cellWidth, cellHeight);
		shapes.drawBadge(cellWidth * 2, cellHeight, cellWidth, cellHeight, g2, false);

		drawCrossRect(g2, cellWidth, cellHeight, cellWidth, cellHeight);
		shapes.drawCircle(cellWidth, cellHeight, cellWidth, cellHeight, g2);

		drawCrossRect(g2, cellWidth, cellHeight * 2, cellWidth, cellHeight);
		shapes.fillPlus(cellWidth, cellHeight * 2, cellWidth, cellHeight, g2);

		drawCrossRect(g2, cellWidth * 2, cellHeight * 2, cellWidth, cellHeight);
		shapes.drawPlusInCircle(cellWidth * 2, cellHeight * 2, cellWidth, cellHeight, g2);
	}

	/**
	 * Draws the rectangle and a diamond joining its edge midpoints. For (0,0,40,50), the lines run
	 * from (20,0) and (20,50) to (40,25) and (0,25); odd sizes are truncated by the int casts.
	 */
	public void drawCrossRect(Graphics2D g2d, int x, int y, int width, int height) {
		Rectangle r = new Rectangle(x, y, width, height);
		g2d.draw(r);
		g2d.drawLine((int) r.getCenterX(), (int) r.getY(), (int) r.getMaxX(), (int) r.getCenterY());
		g2d.drawLine((int) r.getCenterX(), (int) r.getMaxY(), (int) r.getMaxX(), (int) r.getCenterY());
		g2d.drawLine((int) r.getCenterX(), (int) r.getMaxY(), (int) r.getX(), (int) r.getCenterY());
		g2d.drawLine((int) r.getCenterX(), (int) r.getY(), (int) r.getX(), (int) r.getCenterY());
	}
}
