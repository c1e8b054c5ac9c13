/*
 * Handles iText page events for a diagram report. At the end of each page it paints the background
 * image from the options object beneath the page content. When a generic tag is rendered, it
 * writes the tag's rectangle and the current page number into the matching entry of the two
 * destination maps. The maps are private, so an entry exists only if it was added through the
 * getters; each value is an Object array whose slots 1 and 2 get overwritten. Static helpers
 * convert numbers to roman numerals and draw leader lines.
 */
package diagram.pdf;

import com.lowagie.text.Chunk;
import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.Phrase;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.ColumnText;
import com.lowagie.text.pdf.PdfAction;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.lowagie.text.pdf.PdfTemplate;
import com.lowagie.text.pdf.PdfWriter;

import java.awt.Graphics2D;
import java.awt.Image;
import java.util.ArrayList;
import java.util.HashMap;

import app.util.Logger;
import app.diagram.sort.ReportOptionsBase;

/**
 * Page event handler that draws the page background and records the
 * positions of tagged destinations.
 *
 */
public class DiagramPageEvents extends PdfPageEventHelper {

	private ReportOptionsBase diagram;

	private float pageWidth;

	private float pageHeight;

	/**
	 * Records the PDF named destinations.
	 */
	private ArrayList entries = new ArrayList();

	/**
	 * Maps PDF named destinations to page numbers.
	 */
	private HashMap destinations = new HashMap();

	private ArrayList links = new ArrayList();

	private HashMap linkDestinations = new HashMap();

	private boolean backgroundEnabled = true;

	/**
	 * Parallel ascending tables: index i of the values matches index i of the symbols, subtractive
	 * pairs such as 4/IV included.
	 */
	private static final int[] ARABIC_VALUES = { 1, 4, 5, 9, 10, 40, 50, 90,
			100, 400, 500, 900, 1000 };

	private static final String[] ROMAN_SYMBOLS = { "I", "IV", "V", "IX", "X",
			"XL", "L", "XC", "C", "CD", "D", "CM", "M" };

	/**
	 * Greedy conversion from the largest value down. For 14, X leaves 4, then IV gives "xiv". Zero
	 * or negative input yields an empty string.
	 */
	public static String toRomanNumeral(int arabicCount) {
		int count = arabicCount;
		String result = "";
		for (int i = ARABIC_VALUES.length - 1; i >= 0; i--) {
			while (ARABIC_VALUES[i] <= count) {
				result += ROMAN_SYMBOLS[i];
				count -= ARABIC_VALUES[i];
			}
		}
		return result.toLowerCase();
	}

	/**
	 * Constructor.
	 *
	 * @param diagram
	 * @param pageWidth
	 * @param pageHeight
	 */
	public DiagramPageEvents(ReportOptionsBase diagram, float pageWidth, float pageHeight) {
		this.diagram = diagram;
		this.pageWidth = pageWidth;
		this.pageHeight = pageHeight;
	}

	/**
	 * Draws the page background image, if any.
	 */
	public void onEndPage(PdfWriter writer, Document document) {

		java.awt.Image backgroundImag = diagram.getBackgroundImage();
		if (backgroundImag != null && this.backgroundEnabled) {
			// Drawing on the under-content layer places the image behind everything already
			// written on the page.
			PdfContentByte undercontent = writer.getDirectContentUnder();
			PdfTemplate tpl = undercontent.createTemplate(pageWidth, pageHeight);
			Graphics2D g2d = tpl.createGraphics(pageWidth, pageHeight);

			// Draw the image and release the resources.
			g2d.drawImage(backgroundImag, 0, 0, null);
			g2d.dispose();
			undercontent.addTemplate(tpl, 0, 0);
		}
	}

	public static PdfTemplate drawLeaderLine(PdfContentByte cb,
			float y,
			float x0,
			float x1,
			String leader,
			Font leaderFont,
			Phrase prefix,
			Phrase text,
			Font style,
			PdfAction action) {

		// Calculate the space left for the leader.
		float prefixWidth = ColumnText.getWidth(prefix);

		float textWidth = ColumnText.getWidth(text);
		// Worked example: x0=0, x1=200, prefix 20 and text 30 leave fill 150. A leader "." of
		// width 3 then repeats 50 times.
		float fill = x1 - x0 - textWidth - prefixWidth;

		// Draw the prefix
		ColumnText.showTextAligned(cb, Element.ALIGN_LEFT, prefix, x0, y, 0);

		if (leader != null) {
			// The cast truncates, so the leader never overruns the text. A negative fill gives
			// zero or fewer repetitions and no leader.
			int leaderRepetitions = (int) (fill / ColumnText.getWidth(new Phrase(leader,
					leaderFont)));

			if (leaderRepetitions > 0) {

				// Generate the leader.
				StringBuffer sb = new StringBuffer();
				for (int i = 0; i < leaderRepetitions; i++) {
					sb.append(leader);
				}

				// Draw the leader.
				ColumnText.showTextAligned(cb, Element.ALIGN_RIGHT, new Phrase(sb.toString(),
						leaderFont),
						x1 - textWidth, y, 0);
			}
		}

		// The text phrase only reserves width. What is drawn right-aligned at x1 is this 30-point
		// template, as tall as the style font, and the caller can fill it later.
		PdfTemplate tpl = cb.createTemplate(30f, style.getCalculatedSize());

		try {
			com.lowagie.text.Image image = com.lowagie.text.Image.getInstance(tpl);

			Chunk chunk = new Chunk(image, 0, 0);

			// Draw the template.
			ColumnText.showTextAligned(cb, Element.ALIGN_RIGHT, new Phrase(chunk), x1, y, 0);
		} catch (Exception e) {
			Logger.logException(e);
		}

		return tpl;
	}

	public void onGenericTag(PdfWriter writer, Document document, Rectangle rrect, String text) {
		// A tag may match both maps; each match gets the rectangle and the page number as a
		// string.
		Object[] entry = (Object[]) destinations.get(text);
		if (entry != null) {
			entry[1] = rrect;
			entry[2] = "" + writer.getPageNumber(); //$NON-NLS-1$
		}

		Object[] entry2 = (Object[]) linkDestinations.get(text);
		if (entry2 != null) {
			entry2[1] = rrect;
			entry2[2] = "" + writer.getPageNumber(); //$NON-NLS-1$
		}
	}

	public ArrayList getEntries() {

		return entries;
	}

	public HashMap getDestinations() {
		return destinations;
	}

	public ArrayList getLinks() {
		return links;
	}

	public HashMap getLinkDestinations() {
		return linkDestinations;
	}

	/**
	 * Takes effect from the next page end, so it can switch the background off for later pages
	 * only.
	 */
	public void setBackgroundEnabled(boolean backgroundEnabled) {
		this.backgroundEnabled = backgroundEnabled;
	}

}
