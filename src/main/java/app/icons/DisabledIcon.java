package app.icons;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.BufferedImage;

import javax.swing.GrayFilter;
import javax.swing.Icon;

/**
 * The greyed look of an icon, as a disabled button or label shows it: the source is drawn at its
 * size and passed through the Swing grey filter.
 */
public class DisabledIcon extends ScaledIcon {

	public DisabledIcon(Icon source) {
		super(source);
	}

	@Override
	public void paintIcon(Component c, Graphics g, int x, int y) {
		BufferedImage image = new BufferedImage(getIconWidth(), getIconHeight(), BufferedImage.TYPE_INT_ARGB);
		Graphics ig = image.createGraphics();
		try {
			super.paintIcon(c, ig, 0, 0);
		} finally {
			ig.dispose();
		}
		Image grey = GrayFilter.createDisabledImage(image);
		g.drawImage(grey, x, y, c);
	}
}
