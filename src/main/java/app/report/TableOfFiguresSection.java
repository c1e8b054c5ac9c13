/*
 * Draws a table of figures from the links and link destinations recorded by the writer's
 * DiagramPageEvents. Each link becomes a leader-dotted row that jumps to its page. The rows follow
 * a centred title 16 points apart and flow onto new pages at the bottom margin. The pages written
 * here are then moved in front of all earlier pages, starting from the page number noted when the
 * table began. Page-number templates from the rows are kept as PageNumberStamp objects in entries,
 * and pageCount counts the pages used.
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

public class TableOfFiguresSection extends Filter {
	private static final String figuresTitle = "Table of Figures";

	private Document document;
	private PdfWriter writer;
	private DiagramPageEvents pageEvent;
	/**
	 * Holds one PageNumberStamp for each row whose drawLeaderLine call returned a template.
	 */
	private ArrayList entries = new ArrayList();
	/**
	 * The first page of the table counts as 1, and each overflow page adds one.
	 */
	private int pageCount=1;
	
    private static final String progressMessage =
        LanguageManager.getInstance().translate("Generating table of figures");

	public TableOfFiguresSection(Document document, PdfWriter writer) {
		this.document = document;
        this.writer = writer;
        // Requires the writer's page event to be a DiagramPageEvents; any other type fails this
        // cast.
        this.pageEvent = (DiagramPageEvents) writer.getPageEvent();
	}

    @Override
    @SuppressWarnings("unchecked")
	public boolean matches(ProgressLogger progressLogger) {
        try {
            progressLogger.info(progressMessage);
            document.newPage();
            
            PdfContentByte cb = writer.getDirectContent();
            // The first table page's number is the offset later given to reorderPages.
            int offset = writer.getPageNumber();
            float top = document.top();
            float bottom = document.bottom();
            float left = document.left();
            float right = document.right();
            Font titleFont = ReportFonts.getInstance().getHugeFont();

            Phrase title = new Phrase(ExportMessages.translate(figuresTitle),
				titleFont);
            ColumnText.showTextAligned(cb, Element.ALIGN_CENTER, title,
                    (left + right) / 2, top - 24f, 0);
            float yPosition = top - 24f - titleFont.getCalculatedSize();

            for (int d = 0; d < this.pageEvent.getLinks().size(); d++) {
               
				// A destinations array is label, target Rectangle and page number String. Links
				// without one produce no row.
				Object[] destinations = (Object[]) this.pageEvent.getLinkDestinations().get(this.pageEvent.getLinks().get(d));
				if ( destinations != null ) {
					Chunk dest = new Chunk(destinations[0].toString() , ReportFonts.getInstance().getBodyFont());
				
					Rectangle destRect = (Rectangle) destinations[1];
					String destPageNumber = (String) destinations[2];
					
	                // An XYZ destination with zoom 0 opens the target page at the rectangle's
	                // top-left and keeps the viewer's zoom. parseInt throws on a non-numeric page
	                // string, and the catch below handles it.
	                PdfAction action = PdfAction.gotoLocalPage(
	                    Integer.parseInt(destPageNumber),
	                    new PdfDestination(PdfDestination.XYZ, destRect.getLeft(), destRect.getTop(), 0), this.writer );        
	                
	                String fillCharacter = " .";
	                
	                // The page-number phrase is built without a font, so Phrase's default font
	                // applies to it, while the stored stamp uses the body font.
	                PdfTemplate number =
	                    DiagramPageEvents.drawLeaderLine( cb, yPosition, left, right, fillCharacter, new Font(), new Phrase(dest), new Phrase(destPageNumber), ReportFonts.getInstance().getBodyFont(), action );                
	                if ( number != null ) {
	                    this.entries.add( new PageNumberStamp( number, ReportFonts.getInstance().getBodyFont(), Integer.parseInt( destPageNumber )));
	                }            
	                yPosition -= 16f;
	                // A row that would fall below the bottom margin moves to 16 points under the
	                // top of a new page, without a repeated title.
	                if( yPosition < bottom ) {
	                    yPosition = (top - 16f);
	                    document.newPage();
	                    pageCount++;
	                }
				}
            }
            
            // Closing the last page makes getPageNumber one past it, which reorderPages needs.
            document.newPage();
            reorderPages(offset);
        } catch(Exception e) {
        	Logger.logException(e);
        }
        // Returns true both on success and after a logged exception.
        return true;
    }
    
    /**
     * Moves pages offset to last before pages 1 to offset-1. For offset 2 and last page 3 the
     * order is [2,3,1].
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
     * Returns 1 when page numbering is enabled and 0 otherwise.
     */
    public static int isFiguresEnabled(ReportOptionsBase options) {
    	if(options.getPageNumbered()) {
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
