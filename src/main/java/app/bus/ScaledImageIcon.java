/*
 * Shrinks an image to fit 70 by 70 pixels while keeping its aspect ratio, and draws the whole
 * image into that size each time it paints.
 */
package app.bus;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;

import javax.swing.Icon;

/**
 * Image icon scaled down to fit into 70 x 70 pixels.
 */
public class ScaledImageIcon implements Icon {

	private static final int W = 70;

	private static final int H = 70;

	private Image image;

	private int originalWidth;

	private int originalHeight;

	private int iconWidth;

	private int iconHeight;

	public ScaledImageIcon(Image img) {
		this.image = img;
		originalWidth = img.getWidth(null);
		originalHeight = img.getHeight(null);
		int sw = originalWidth;
		int sh = originalHeight;
		// Only images wider or taller than 70 are shrunk, and none is enlarged. The longer side
		// becomes 70 and the other is scaled and truncated, so 140 by 35 becomes 70 by 17, while a
		// square image takes the else branch and becomes 70 by 70.
		if (sw > W || sh > H)
			if (sw > sh) {
				sw = W;
				sh = (int) (originalHeight * ((double) W / originalWidth));
			} else {
				sh = H;
				sw = (int) (originalWidth * ((double) H / originalHeight));
			}
		iconWidth = sw;
		iconHeight = sh;
	}

	/* @see javax.swing.Icon#getIconWidth() */
	public int getIconWidth() {
		return iconWidth;
	}

	/* @see javax.swing.Icon#getIconHeight() */
	public int getIconHeight() {
		return iconHeight;
	}

	@Override
	public void paintIcon(Component c, Graphics g, int x, int y) {
		int width = getIconWidth();
		int height = getIconHeight();
		// The whole source image is mapped onto the icon's rectangle, so drawImage does the
		// scaling on every paint.
		g.drawImage(image, x, y, x + width, y + height, 0, 0, originalWidth,
				originalHeight, null);
	}
}
