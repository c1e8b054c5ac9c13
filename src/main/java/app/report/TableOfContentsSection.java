/*
 * Draws a table of contents onto new PDF pages from the entries and destinations recorded by the
 * writer's DiagramPageEvents, then moves those pages to the front of the document. Each entry
 * becomes one leader-dotted row that links to its target page. matches writes a centred title and
 * lays rows 16 points apart, opening a new page whenever a row would fall below the bottom margin.
 * At the end it reorders the pages using the number of the page where the table began. Page-number
 * templates from the rows are kept as PageNumberStamp objects in entries, and pageCount tells how
 * many pages the table took.
 */
package app.report;

import com.lowagie.text.Chunk;
import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.Phrase;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.ColumnText;
import com.lowagie.text.pdf.PdfAction;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfDestination;
import com.lowagie.text.pdf.PdfTemplate;
import com.lowagie.text.pdf.PdfWriter;

import java.util.ArrayList;

import app.diagram.sort.ReportOptionsBase;
import app.diagram.state.ExportMessages;
import app.i18n.LanguageManager;
import app.report.util.ReportFonts;
import app.support.ProgressLogger;
import diagram.pdf.DiagramPageEvents;
import diagram.pdf.PageNumberStamp;
import app.util.Logger;
import v.filter.Filter;

public class TableOfContentsSection extends Filter {
    private static final String tocTitle = "Table of Contents";

    private Document document;
    private PdfWriter writer;
    private DiagramPageEvents pageEvent;
    /**
     * Raw list of PageNumberStamp objects, one for each row whose drawLeaderLine call returned a
     * template.
     */
    private ArrayList entries = new ArrayList();
    /**
     * Counts the first table page as 1 and grows by one for each overflow page.
     */
    private int pageCount=1;
    
    private static final String progressMessage =
        LanguageManager.getInstance().translate("Generating table of contents");

    public TableOfContentsSection(Document document, PdfWriter writer ) {
        this.document = document;
        this.writer = writer;
        // The writer's page event must be a DiagramPageEvents, or this cast fails and the section
        // cannot be built.
        this.pageEvent = (DiagramPageEvents) writer.getPageEvent();
    }

    
    @Override
    @SuppressWarnings("unchecked")
    public boolean matches(ProgressLogger progressLogger) {
        try {
            progressLogger.info(progressMessage);
            document.newPage();
            PdfContentByte cb = writer.getDirectContent();
            // Number of the first table page, read after newPage; the block from here on is moved
            // to the front by reorderPages.
            int offset = writer.getPageNumber();
            float top = document.top();
            float bottom = document.bottom();
            float left = document.left();
            float right = document.right();
            Font titleFont = ReportFonts.getInstance().getHugeFont();

            Phrase title = new Phrase(ExportMessages.translate(tocTitle),
				titleFont);
            ColumnText.showTextAligned(cb, Element.ALIGN_CENTER, title,
                    (left + right) / 2, top - 24f, 0);
            // The first row sits below the title line by the title font's calculated size.
            float yPosition = top - 24f - titleFont.getCalculatedSize();

            for (int d = 0; d < this.pageEvent.getEntries().size(); d++) {
               
            	// Each destinations array holds the label, the target Rectangle and the target
            	// page number as a String. Entries with no array are skipped and take no row.
            	Object[] destinations = (Object[]) pageEvent.getDestinations().get(pageEvent.getEntries().get(d));    
            	if ( destinations != null ) {
            		Chunk dest = new Chunk(destinations[0].toString() , ReportFonts.getInstance().getBodyFont());
            	
            		Rectangle destRect = (Rectangle) destinations[1];
            		String destPageNumber = (String) destinations[2];
            		
                    // The link jumps to the target page at the rectangle's left and top, and zoom
                    // 0 in an XYZ destination keeps the viewer's zoom. A non-numeric page string
                    // throws here, which ends the table through the catch below.
                    PdfAction action = PdfAction.gotoLocalPage(
                        Integer.parseInt(destPageNumber),
                        new PdfDestination(PdfDestination.XYZ, destRect.getLeft(), destRect.getTop(), 0), this.writer );        
                    
                    String fillCharacter = " .";
                    
                    PdfTemplate number =
                        DiagramPageEvents.drawLeaderLine( cb, yPosition, left, right, fillCharacter, new Font(), new Phrase(dest), new Phrase(destPageNumber, ReportFonts.getInstance().getBodyFont()), ReportFonts.getInstance().getBodyFont(), action );                
                    if ( number != null ) {
                        this.entries.add( new PageNumberStamp( number, ReportFonts.getInstance().getBodyFont(), Integer.parseInt( destPageNumber )));
                    }            
                    yPosition -= 16f;
                    // When the next row would start below the bottom margin, the position resets
                    // to 16 points under the top of a new page; the title is not repeated there.
                    if( yPosition < bottom ) {
                        yPosition = (top - 16f);
                        document.newPage();
                        pageCount++;
                    }
            	}            
            }
            
            // Closing the last table page puts getPageNumber one past it, which reorderPages
            // relies on to find the last page.
            document.newPage();
            reorderPages(offset);
            // Success returns false. Any exception is logged and returns true instead, and in that
            // case the pages are not reordered.
            return false;    
        } catch(Exception e) {
        	Logger.logException(e);
            return true;
        }
    }
    
    /**
     * Puts pages offset to last in front of pages 1 to offset-1. With offset 4 and last page 6 the
     * order is [4,5,6,1,2,3].
     */
    private void reorderPages( int offset ) throws DocumentException {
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

    /**
     * Returns 1 when the indexed option is set and 0 otherwise.
     */
    public static int isTocEnabled(ReportOptionsBase options) {
    	if(options.isIndexed()) {
    		return 1;
    	} else {
    		return 0;
    	}
    }


	public ArrayList getEntries() {
		return this.entries;
	}


	public int getPageCount() {
		return this.pageCount;
	}
}
