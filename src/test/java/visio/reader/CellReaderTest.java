package visio.reader;

import static org.junit.Assert.assertEquals;

import java.awt.Toolkit;

import org.junit.Test;

public class CellReaderTest {

	@Test
	public void didotLengthConvertsAtAboutSixtySevenDidotsPerInch() {
		int dpi = Toolkit.getDefaultToolkit().getScreenResolution();
		assertEquals(dpi, CellReader.convertToPixels(67.7333, "D", null), 1e-9);
	}
}
