package app.altalix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;

import org.junit.Test;

import app.icons.IconResolver;

public class IconLoaderTest {

	private static void assertBlank(ImageIcon icon, int size) {
		assertEquals(size, icon.getIconWidth());
		assertEquals(size, icon.getIconHeight());
		BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_INT_ARGB);
		icon.paintIcon(null, image.getGraphics(), 0, 0);
		for (int x = 0; x < size; x++)
			for (int y = 0; y < size; y++)
				assertEquals(0, image.getRGB(x, y) >>> 24);
	}

	@Test
	public void missingImageGivesBlankIconOfItsSizeUnlessNoneIsAsked() {
		assertBlank(IconLoader.load("icons/toolbar/Add24.gif"), 24);
		assertBlank(IconLoader.loadIcon("icons/toolbar/Delete.gif"), 16);
		assertNull(IconLoader.load("icons/toolbar/Add24.gif", false));
		// the toolbar's fallback when the program's icons are missing
		assertBlank(IconResolver.resolveIcon(null), 16);
	}
}
