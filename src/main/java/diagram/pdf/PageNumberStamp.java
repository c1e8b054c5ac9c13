/*
 * Draws a page number, shifted by a fixed offset, right-aligned onto a shared PDF template.
 */
package diagram.pdf;

import com.lowagie.text.Chunk;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.Phrase;
import com.lowagie.text.pdf.ColumnText;
import com.lowagie.text.pdf.PdfTemplate;

import app.util.Logger;

public class PageNumberStamp {
	private PdfTemplate template;
	private Font font;
	private int offset;

	public PageNumberStamp(PdfTemplate template, Font pageNumFont, int offset) {
		this.template = template;
		this.font = pageNumFont;
		this.offset = offset;
	}
	
	public void stamp(int pageNumber) {
		try {
			// The int sum is formed before string concatenation, so offset 2 and page 5 print "7".
			// Failures are logged, not thrown.
			ColumnText.showTextAligned(template, Element.ALIGN_RIGHT, new Phrase(new Chunk(offset + pageNumber + "", font)), 30, 0, 0);
		}
		catch (Exception e) {
			Logger.logException(e);
		}
	}

}
