package app.icons;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * An image icon made from any icon: the icon is painted once, at the size it has now, into an
 * image, so later resizing of the icon leaves this one as it was.
 */
public class IconWrapper extends ImageIcon {

	public IconWrapper(Image image) {
		super(image);
	}

	public IconWrapper(Icon icon) {
		super(paint(icon));
	}

	private static Image paint(Icon icon) {
		int width = Math.max(1, icon.getIconWidth());
		int height = Math.max(1, icon.getIconHeight());
		BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = image.createGraphics();
		try {
			icon.paintIcon(null, g, 0, 0);
		} finally {
			g.dispose();
		}
		return image;
	}
}
