package app.shapes;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/**
 * The shape drawn for an element that has no icon of its own: a plain outlined box filling the
 * size it is given.
 */
public class DefaultShape implements ResizableIcon {

	private int width = 16;

	private int height = 16;

	@Override
	public void setDimension(Dimension size) {
		width = size.width;
		height = size.height;
	}

	@Override
	public int getIconWidth() {
		return width;
	}

	@Override
	public int getIconHeight() {
		return height;
	}

	@Override
	public void paintIcon(Component c, Graphics g, int x, int y) {
		// One is taken off because drawRect draws w+1 pixels wide.
		int w = width - 1;
		int h = height - 1;
		g.setColor(Color.WHITE);
		g.fillRect(x, y, w, h);
		g.setColor(Color.DARK_GRAY);
		g.drawRect(x, y, w, h);
	}
}
