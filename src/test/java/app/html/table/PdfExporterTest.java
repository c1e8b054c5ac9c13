package app.html.table;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Vector;

import org.junit.Test;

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
}
