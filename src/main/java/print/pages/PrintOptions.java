/*
 * Holds the print settings for one job; PagePrinter reads showPageNumbers and numberAcrossDocument
 * to decide whether to draw page numbers and how to count them.
 */
package print.pages;

import java.awt.print.PageFormat;

class PrintOptions {
	/**
	 * This is the only field that is not final, so it can be changed after the object is built.
	 */
	int pageOffset;
	final int pageSpan;
	final int pageStride;
	final boolean showPageNumbers;
	final PageFormat pageFormat;
	final boolean printBorder;
	final boolean landscape;
	final boolean collate;
	final boolean numberAcrossDocument;

	PrintOptions(final int pageSpan, final int pageStride, final boolean showPageNumbers, 
				 final boolean printBorder, final PageFormat pageFormat, final boolean landscape,
				 final int pageOffset, final boolean collate, final boolean numberAcrossDocument) {
		this.pageSpan = pageSpan;
		this.pageStride = pageStride;
		this.showPageNumbers = showPageNumbers;
		this.printBorder = printBorder;
		this.pageFormat = pageFormat;
		this.landscape = landscape;
		this.pageOffset = pageOffset;
		this.collate = collate;
		this.numberAcrossDocument = numberAcrossDocument;
	}
}
