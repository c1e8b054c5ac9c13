package app.html.table;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Iterator;
import java.util.Vector;

import org.junit.Test;

import com.lowagie.text.Cell;
import com.lowagie.text.Chunk;
import com.lowagie.text.Element;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

public class PdfExporterTest {

	/** A report of a text block and a one-cell table, as the demos build it, is written and read back. */
	@Test
	public void writesReportTextAndTableToPdf() throws Exception {
		File out = File.createTempFile("report", ".pdf");
		out.deleteOnExit();
		Report report = new Report();
		TextBlock block = new TextBlock();
		block.addChild((Fragment) new TextElement("some text"));
		report.addChild(block);
		report.addChild(new TextBlock("plain block"));
		HtmlTable table = new HtmlTable(1);
		Vector cells = new Vector();
		cells.add(new TableCell(new TextBlock2("cell data")));
		table.addRow(cells);
		report.addChild(table);

		new PdfExporter(out.getPath()).generateToFile(report);

		PdfReader reader = new PdfReader(out.getPath());
		String text = new PdfTextExtractor(reader).getTextFromPage(1);
		reader.close();
		assertTrue(text, text.contains("some text"));
		assertTrue(text, text.contains("plain block"));
		assertTrue(text, text.contains("cell data"));
	}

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

	/** A linked cell's text block is written in the link font (blue), as a linked paragraph's is. */
	@Test
	public void linkedBlockTakesLinkFont() {
		Link2 link = new Link2();
		link.setExternal(true);
		link.setUrl("http://example.org/");
		TableCell cell = new TableCell(new TextBlock2("Customer"));
		cell.setLink(link);

		Cell pdfCell = cell.toCell();

		int texts = 0;
		for (Iterator it = pdfCell.getElements(); it.hasNext();) {
			for (Object o : ((Element) it.next()).getChunks()) {
				Chunk chunk = (Chunk) o;
				if (chunk.getContent().equals("Customer")) {
					texts++;
					assertEquals(Color.BLUE, chunk.getFont().getColor());
				}
			}
		}
		assertTrue(texts > 0);
	}
}
