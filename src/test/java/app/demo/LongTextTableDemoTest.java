package app.demo;

import static org.junit.Assert.assertEquals;

import java.io.File;

import org.junit.Test;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

public class LongTextTableDemoTest {

	/** The cell's text is longer than a line: it wraps and all of it is in the PDF. */
	@Test
	public void writesTheWholeCellTextToThePdf() throws Exception {
		File folder = new File("Z:/output");
		folder.mkdirs();
		File pdf = new File(folder, "table.pdf");
		try {
			new LongTextTableDemo();
			PdfReader reader = new PdfReader(pdf.getPath());
			String text = new PdfTextExtractor(reader).getTextFromPage(1);
			reader.close();
			assertEquals(24, text.split("data", -1).length - 1);
		} finally {
			pdf.delete();
			folder.delete();
			folder.getParentFile().delete();
		}
	}
}
