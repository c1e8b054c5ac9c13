package app.launcher;

import java.awt.Image;
import java.awt.image.BufferedImage;

public class ImageFactory {
	private static ImageFactory instance = new ImageFactory();
	
	public static ImageFactory getInstance() {
		return instance;
	}

	/**
	 * Each pixel takes four bytes in ABGR order.
	 */
	public Image createBufferedImage(int width, int height) {
		return new BufferedImage(width, height, BufferedImage.TYPE_4BYTE_ABGR);
	}

	/**
	 * Returns one int per sample, so a 2x2 ABGR image yields 16 values, not 4.
	 */
	public int[] readPixels(BufferedImage image, int width, int height) {
		return image.getData().getPixels(0, 0, width, height, (int[])null);
	}

}
