/*
 * Prints one page per page index by mapping the index to a region of a PageLayout, shifting the
 * graphics so that region lands on the page's printable area, and painting the content there. It
 * can then draw "Page n of m" in the bottom-right corner. Call setTotalPages before printing when
 * numbering runs across the whole document.
 */
package print.pages;

import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;

import javax.swing.SwingUtilities;

import app.util.UiScale;
import app.util.Logger;
import v.printpreview.actions.PrintContent;
import v.printpreview.actions.PrintTextContent;

class PagePrinter implements Printable {

	private final PrintContent content;
	private final PageLayout layout;
	private final PrintOptions options;
	private Container container;
	static final Font pageNumberFont = UiScale.getInstance().scaleFont(new Font("Dialog", Font.PLAIN, 10));
	private int totalPages;

	PagePrinter(final PrintContent content, final PrintOptions options, final PageLayout layout, final Container container) {
		this.content = content;
		this.options = options;
		this.layout = layout;
		this.container = container;
	}

	public void setTotalPages(final int totalPages) {
		this.totalPages = totalPages;
	}

	public int print(final Graphics graphics, final PageFormat format, final int pageIndex) throws PrinterException {

		// Report no such page if the index lies beyond the layout's regions.

		int result = NO_SUCH_PAGE;
		// The index is taken relative to the layout's first page; for example, with startPage 3,
		// pageIndex 5 selects region 2.
		int pageNumber = pageIndex - layout.startPage;

		// Draw the diagram
		if (pageNumber < layout.regions.length) {
			result = PAGE_EXISTS;
			PageRegion region = layout.regions[pageNumber];
			// The shift moves the region's origin to the printable corner; for example, with
			// originX 600 and imageable X 72 it gives -528, so content at x=600 prints at x=72.
			int translateX = (int)(-region.originX + format.getImageableX());
			int translateY = (int)(-region.originY + format.getImageableY());
			graphics.translate(translateX, translateY);

			// Text content is not given the layout's setup
			if (!(content instanceof PrintTextContent)) {
				// The first-page setup goes in before the general setup, so the general setup
				// applies on top of it.
				if (pageNumber == 0) {
					content.applySetup(layout.firstPageSetup);
				}
				content.applySetup(layout.pageSetup);
				content.setFlags(layout.pageFlags);
			}

			// A painting failure is only logged, so the page still counts as existing and still
			// gets its number.
			try {
				content.paintTo(graphics, container);
			} catch (Exception e1) {
				Logger.log(e1);
			}

			// The flags are cleared and the shift undone, so the page number is drawn in page
			// coordinates.
			content.setFlags(0);
			graphics.translate(-translateX, -translateY);

			// Draw page number
			if (options.showPageNumbers) {
				String number;
				int onDocument;
				int fromDocument;

				// Across the document, the printer's own index and totalPages are used; otherwise
				// numbers count only this layout's regions.
				if (options.numberAcrossDocument) {
					onDocument = pageIndex + 1;
					fromDocument = totalPages;
				} else {
					onDocument = pageNumber + 1;
					fromDocument = layout.regions.length;
				}

				number = new StringBuffer("Page ").append(onDocument).append(" of ").append(fromDocument).toString();

				graphics.setFont(pageNumberFont);
				graphics.setColor(Color.BLACK);
				FontMetrics fm = graphics.getFontMetrics();
				// The text ends at the printable right edge, and its baseline sits one descent
				// above the bottom, so descenders stay inside.
				graphics.drawString(number, (int)(format.getImageableX() + format.getImageableWidth() -
					SwingUtilities.computeStringWidth(fm, number)),
					(int)(format.getImageableY() + format.getImageableHeight() - fm.getDescent()));
			}
		}
		return result;
	}
}
