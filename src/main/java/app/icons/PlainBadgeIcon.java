package app.icons;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

/**
 * The badge the file browser paints over an item with any other action or a pending change. The tree holds no drawing for it, so it
 * paints nothing at its size (16 x 16).
 */
public class PlainBadgeIcon implements Icon {

	@Override
	public int getIconWidth() {
		return 16;
	}

	@Override
	public int getIconHeight() {
		return 16;
	}

	@Override
	public void paintIcon(Component c, Graphics g, int x, int y) {
	}
}
