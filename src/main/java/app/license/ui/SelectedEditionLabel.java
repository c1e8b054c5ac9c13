/*
 * Header cell for the selected edition: it tiles the table's shared row image down its height,
 * draws a short top stroke of 6 scaled pixels at each corner in borderColor, then lets EditionCell
 * paint the name and icon on top.
 */
package app.license.ui;

import java.awt.Color;
import java.awt.Graphics;

import app.util.UiScale;

class SelectedEditionLabel extends EditionCell {
	
	final EditionTablePanel table;
	
	final Color borderColor;

	SelectedEditionLabel(EditionTablePanel _table, String name,
			float size, Color c) {
		super(_table, name, size);
		table = _table;
		borderColor = c;
	}
	
	@Override
	protected void paintComponent(Graphics g) {
		if (table.tileImage == null) {
			table.tileImage = LicenseResources
					.getHighlightedRowIcon().getImage();
		}
		// tile the background image vertically
		int h = table.tileImage.getHeight(null);
		int y = 0;
		int myHeight = getHeight();
		// With a 72-high cell and a 20-high tile, copies land at y 0, 20, 40 and 60, and the last
		// one is clipped.
		while (y < myHeight) {
			g.drawImage(table.tileImage, 0, y, null);
			y += h;
		}
		g.setColor(borderColor);
		g.drawLine(0, 0, UiScale.getInstance().scale(6), 0);
		g.drawLine(getWidth() - UiScale.getInstance().scale(6), 0, getWidth(), 0);

		super.paintComponent(g);
	}
}
