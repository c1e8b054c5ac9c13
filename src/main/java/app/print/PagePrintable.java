/*
 * Adapts the preview's page layout to the Java printing API. print returns NO_SUCH_PAGE once
 * pageIndex reaches the page count, which ends the job; otherwise it paints that page using the
 * printer's format instead of the preview's.
 */
package app.print;

import java.awt.Graphics;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;

class PagePrintable implements Printable {

	final PrintPreviewPanel owner;

	PagePrintable(PrintPreviewPanel owner){
		this.owner = owner;
	}

	/* (non-Javadoc)
	 * @see java.awt.print.Printable#print(java.awt.Graphics, java.awt.print.PageFormat, int)
	 */
	public int print(Graphics g, PageFormat format, int pageIndex) throws PrinterException {
		if (owner.model.getPageCount() <= pageIndex) {
			return Printable.NO_SUCH_PAGE;
		}
		PageLayout model = owner.model;
		model.paintPageWithFormat(g, format, pageIndex);
		return Printable.PAGE_EXISTS;
	}

}
