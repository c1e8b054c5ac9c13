/*
 * Writes the report's cover page on a fresh PDF page through ReportPageWriter when run as a filter
 * step. It then reorders the writer's pages so the cover, and anything written after it, comes
 * before the pages written earlier. The page number taken right after the first newPage marks
 * where the cover starts, and reorderPages uses it. isCoverPageEnabled turns the dated option into
 * 1 or 0.
 */
package app.report;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.pdf.PdfWriter;

import app.diagram.sort.ReportOptionsBase;
import app.i18n.LanguageManager;
import app.report.util.ReportPageWriter;
import app.support.ProgressLogger;
import app.util.Logger;
import v.filter.Filter;

public class CoverPageSection extends Filter {

	private ReportOptionsBase options;
	private Document document;
	private PdfWriter writer;
	
    private static final String coverPageMessage =
        LanguageManager.getInstance().translate("Generating cover page");
	
	public CoverPageSection( ReportOptionsBase options, Document document, PdfWriter writer ) {
	    this.options = options;
	    this.document = document;
	    this.writer = writer;
	}
	
	@Override
	public boolean matches(ProgressLogger progressLogger) {
        progressLogger.info(coverPageMessage);        
		try {
			this.document.newPage();
			int page = writer.getPageNumber();
			ReportPageWriter page_producer = new ReportPageWriter();
			page_producer.writePage( this.options, this.writer, this.document );
			document.newPage();//start a new page after the cover page
			reorderPages( page );
		} catch(Exception e) {
			Logger.logException(e);
		}
		
		// Returns true whether or not the cover was written, because failures are caught and only
		// logged.
		return true;
	}

    /**
     * Builds a permutation of 1-based page numbers for PdfWriter.reorderPages: pages offset to
     * last come first, then pages 1 to offset-1. With offset 3 and last page 5 the order is
     * [3,4,5,1,2]; with offset 1 the order stays unchanged.
     */
    private void reorderPages( int offset ) throws DocumentException {
    	// The current page is the empty one opened by the last newPage, so it is left out of the
    	// order.
    	int lastPage = writer.getPageNumber() - 1;
    	int[] order = new int[lastPage];
    	
    	//this moves the pages written from offset on to the front
    	for(int i=offset; i <= lastPage; i++) {
    		order[i-offset] = i;
    	}
    	int shift = lastPage - offset;
    	for(int i=1; i < offset ;i++) {
    		order[shift+i] = i;
    	}
    	
    	writer.reorderPages(order);
    }
    
	public static int isCoverPageEnabled(ReportOptionsBase options) {
    	if(options.isDated()) {
    		return 1;
    	} else {
    		return 0;
    	}
	}
}
