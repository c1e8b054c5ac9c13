package v.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import javax.imageio.ImageIO;

import org.junit.Test;

public class RenderDemosTest {

	@Test
	public void imageWriteDemoWritesARedSquareOnATransparentImage() throws Exception {
		File written = new File("C:\\testing.png");
		try {
			ImageWriteDemo.main(new String[0]);
			BufferedImage image = ImageIO.read(written);
			assertEquals(800, image.getWidth());
			assertEquals(Color.RED.getRGB(), image.getRGB(50, 50));
			assertEquals(0, image.getRGB(150, 150) >>> 24);
		} finally {
			written.delete();
		}
	}

	@Test
	public void shapeRenderDemoReportsAnExistingFile() throws Exception {
		File existing = new File("C:\\testing.vps");
		existing.createNewFile();
		PrintStream out = System.out, err = System.err;
		ByteArrayOutputStream captured = new ByteArrayOutputStream();
		try {
			System.setOut(new PrintStream(captured, true));
			System.setErr(new PrintStream(captured, true));
			ShapeRenderDemo.main(new String[0]);
		} finally {
			System.setOut(out);
			System.setErr(err);
			existing.delete();
		}
		assertTrue(captured.toString(), captured.toString().contains("Saving: true"));
	}
}
