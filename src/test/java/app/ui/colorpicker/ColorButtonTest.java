package app.ui.colorpicker;

import static org.junit.Assert.assertEquals;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import org.junit.Test;

public class ColorButtonTest {

	/** A button that allows no colour and has none shows the white field, not a gray one. */
	@Test
	public void noColourShowsTheWhiteField() {
		ColorButton button = new ColorButton(null, true);
		button.setSize(40, 20);
		BufferedImage image = new BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		button.paint(g);
		g.dispose();
		assertEquals(Color.WHITE.getRGB(), image.getRGB(8, 5));
	}
}
