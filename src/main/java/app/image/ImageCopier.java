package app.image;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

/**
 * Makes blank translucent images and copies of images.
 */
public class ImageCopier {

	/** A fully transparent image of the given size, for painting a component into. */
	public static BufferedImage createImage(int width, int height) {
		return new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
	}

	/** A copy of the image that can be changed without changing the original. */
	public static BufferedImage copy(BufferedImage image) {
		BufferedImage copy = createImage(image.getWidth(), image.getHeight());
		Graphics2D g = copy.createGraphics();
		try {
			g.drawImage(image, 0, 0, null);
		} finally {
			g.dispose();
		}
		return copy;
	}
}
