/*
 * Prints one document as a vertical strip of pages. The document is shrunk to fit the imageable
 * width when it is wider, and each page index then shows the next imageable-height slice of it.
 * getPageCount and print use the same scale and height arithmetic, so they agree on how many pages
 * exist.
 */
package app.print;

import app.paint.PaintManager;
import app.document.Document2;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.PrinterException;

public class DocumentPrinter
  implements PagedPrintable
{
  private Document2 document;
  
  public DocumentPrinter(Document2 document)
  {
    this.document = document;
  }
  
  public int print(Graphics gph, PageFormat pageFormat, int pi)
  throws PrinterException
  {
    Document2 document2 = this.document;

    double px = pageFormat.getImageableX();
    double py = pageFormat.getImageableY();
    double pw = pageFormat.getImageableWidth();
    double ph = pageFormat.getImageableHeight();

    int dw = document2.getShadowScroll().getBaseWidth();
    int dh = document2.getShadowScroll().getBaseHeight();

    Graphics2D g2 = (Graphics2D)gph;
    // The scale only ever shrinks: dw=1000 with pw=500 gives 0.5, while a document narrower than
    // the page prints at full size.
    double ztf = 1.0D;
    if (dw > pw) {
      ztf = pw / dw;
    }
    g2.clipRect((int)px, (int)py, (int)pw, (int)ph);
    // Any page index past the scaled height is refused with NO_SUCH_PAGE (1); the boundary uses
    // ">=" so an exact multiple allows no extra index.
    if (pi >= dh * ztf / ph) {
      return 1;
    }
    // Shifting up by ph per index brings slice pi into the imageable area; with dh=2000, ztf=0.5
    // and ph=700 the scaled height is 1000, so indexes 0 and 1 are valid.
    g2.translate(px, py - ph * pi);
    g2.scale(ztf, ztf);
    g2.clipRect(0, 0, dw, dh);

    double sc = document2.getZoom();
    // The painter draws at zoom 1 so its output matches the base size dw × dh and the clip above;
    // the previous zoom is put back afterwards.
    document2.setZoom(1.0D);
    PaintManager.getInstance().configure(1, g2);
    document2.getPainter().paint(g2, false, true);
    document2.setZoom(sc);
    return 0;
  }
  
  public int getPageCount(PageFormat pageFormat)
  {
    double pw = pageFormat.getImageableWidth();
    double ph = pageFormat.getImageableHeight();
    
    int dw = this.document.getShadowScroll().getBaseWidth();
    int dh = this.document.getShadowScroll().getBaseHeight();
    
    double ztf = 1.0D;
    if (dw > pw) {
      ztf = pw / dw;
    }
    double n = dh * ztf / ph;
    
    // a partly filled last page still counts as a whole page
    double r = n * 10.0D % 10.0D;
    if (r > 0.0D) {
      return (int)n + 1;
    }
    return (int)n;
  }
}
