package app.html.table;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.util.Iterator;

import org.junit.Test;

import com.lowagie.text.Cell;
import com.lowagie.text.Chunk;
import com.lowagie.text.Element;

public class LinkedCellFontTest {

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
