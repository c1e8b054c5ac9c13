/*
 * Writes a PDF directly with iText: one chapter whose title paragraph holds a bold Courier chunk
 * followed by a one-column, one-cell table, on A4 pages with 50-point margins.
 */
package app.demo;

import com.lowagie.text.Cell;
import com.lowagie.text.Chapter;
import com.lowagie.text.Chunk;
import com.lowagie.text.Document;
import com.lowagie.text.Font;
import com.lowagie.text.FontFactory;
import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Table;
import com.lowagie.text.pdf.PdfWriter;

import java.awt.Color;
import java.io.FileOutputStream;

import app.util.Logger;

public class PraTableDemo {

	public PraTableDemo() {
		Logger.log("PraTable");
		Document doc = new Document(PageSize.A4, 50, 50, 50, 50);
		try {
			PdfWriter.getInstance(doc, new FileOutputStream("H:/html/PraTable.pdf"));
			// The document has to be opened after the writer is attached and before any content is
			// added.
			doc.open();
			Table t = new Table(1);
			t.addCell(new Cell("hello"));
			Chunk ch = new Chunk("ch 1");
			ch.setFont(FontFactory.getFont("Courier", Font.UNDEFINED, Font.BOLD, Color.black));
			Paragraph p = new Paragraph();
			p.add(ch);
			p.add(t);
			Chapter chapter = new Chapter(p, 0);
			// A number depth of 0 keeps the chapter number out of the title.
			chapter.setNumberDepth(0);
			doc.add(chapter);
			 
		} catch (Exception ex) {
			Logger.error(ex);
		} 
		doc.close();
	}
	
	public static void main(String[] args) {
		new PraTableDemo();
	}

}
