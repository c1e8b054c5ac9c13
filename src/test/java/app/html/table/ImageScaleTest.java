package app.html.table;

import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;

import org.junit.Test;

import com.lowagie.text.pdf.PdfReader;

public class ImageScaleTest {

	/** An image at 10 percent is drawn a tenth of its size, 102.4 by 76.8 points, as VisualDemo means. */
	@Test
	public void scaledImageKeepsItsScale() throws Exception {
		Report report = new Report();
		ImageElement image = new ImageElement(new BufferedImage(1024, 768, BufferedImage.TYPE_INT_RGB));
		image.setMode(ImageElement.MODE_ABSOLUTE);
		image.setScalePercent(10f);
		report.addChild(image);

		byte[] pdf = new PdfExporter().generateToStream(report).toByteArray();

		String page = new String(new PdfReader(pdf).getPageContent(1), "ISO-8859-1");
		assertTrue(page, page.contains("102.4 0 0 76.8 "));
	}
}
