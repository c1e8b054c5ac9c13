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

	/** A copy of the image scaled down, its proportions kept, to fit a square of the size given. */
	public static BufferedImage scale(BufferedImage image, int size) {
		double factor = Math.min(size / (double) image.getWidth(), size / (double) image.getHeight());
		int width = Math.max(1, (int) Math.round(image.getWidth() * factor));
		int height = Math.max(1, (int) Math.round(image.getHeight() * factor));
		BufferedImage scaled = createImage(width, height);
		Graphics2D g = scaled.createGraphics();
		try {
			g.setRenderingHint(java.awt.RenderingHints.KEY_INTERPOLATION, java.awt.RenderingHints.VALUE_INTERPOLATION_BILINEAR);
			g.drawImage(image, 0, 0, width, height, null);
		} finally {
			g.dispose();
		}
		return scaled;
	}
}
