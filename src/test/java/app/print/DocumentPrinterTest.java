package app.print;

import static org.junit.Assert.assertEquals;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Paper;

import org.junit.Test;

import app.document.Document2;

public class DocumentPrinterTest {

	@Test
	public void widePageIsShrunkToTheImageableWidthAndCutIntoStrips() throws Exception {
		Document2 document = new Document2(); // 800 by 600
		Paper paper = new Paper();
		paper.setSize(500, 300);
		paper.setImageableArea(50, 50, 400, 200); // shrunk to half: 400 by 300, two strips
		PageFormat format = new PageFormat();
		format.setPaper(paper);
		DocumentPrinter printer = new DocumentPrinter(document);
		assertEquals(2, printer.getPageCount(format));

		BufferedImage image = new BufferedImage(500, 300, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		assertEquals(0, printer.print(g, format, 1));
		g.dispose();
		// the second strip holds the last 100 points of the page's height, the rest stays unprinted
		assertEquals(Color.WHITE.getRGB(), image.getRGB(60, 60));
		assertEquals(Color.WHITE.getRGB(), image.getRGB(440, 140));
		assertEquals(Color.BLACK.getRGB(), image.getRGB(60, 160));
		assertEquals(Color.BLACK.getRGB(), image.getRGB(20, 20));
		assertEquals(1, printer.print(image.createGraphics(), format, 3));
	}

	@Test
	public void aPageThatFillsItsStripsExactlyPrintsNoBlankPageAfterThem() throws Exception {
		Document2 document = new Document2(); // 800 by 600
		Paper paper = new Paper();
		paper.setImageableArea(0, 0, 400, 150); // shrunk to half: 400 by 300, two full strips
		PageFormat format = new PageFormat();
		format.setPaper(paper);
		DocumentPrinter printer = new DocumentPrinter(document);
		assertEquals(2, printer.getPageCount(format));
		BufferedImage image = new BufferedImage(500, 300, BufferedImage.TYPE_INT_RGB);
		assertEquals(0, printer.print(image.createGraphics(), format, 1));
		assertEquals(1, printer.print(image.createGraphics(), format, 2));
	}
}
