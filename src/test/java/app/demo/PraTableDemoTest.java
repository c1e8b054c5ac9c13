package app.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

public class PraTableDemoTest {

	@Test
	public void writesTheChapterWithItsTableToThePdf() throws Exception {
		File folder = new File("H:/html");
		folder.mkdirs();
		File pdf = new File(folder, "PraTable.pdf");
		try {
			new PraTableDemo();
			PdfReader reader = new PdfReader(pdf.getPath());
			assertEquals(1, reader.getNumberOfPages());
			String text = new PdfTextExtractor(reader).getTextFromPage(1);
			assertTrue(text, text.contains("ch 1"));
			assertTrue(text, text.contains("hello"));
			reader.close();
		} finally {
			pdf.delete();
			folder.delete();
			folder.getParentFile().delete();
		}
	}
}
