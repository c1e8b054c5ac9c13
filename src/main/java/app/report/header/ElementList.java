/*
 * Keeps header elements sorted by start offset and renders them, in template order, into one iText
 * paragraph. Page tokens become text built from the page numbers passed in, images get the
 * caller's scale first, and maxHeight sizes the line.
 */
package app.report.header;

import com.lowagie.text.Chunk;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfWriter;

import java.util.Set;
import java.util.TreeSet;

import app.diagram.sort.TextStyle2;
import pdf.export.GenerationContext;

public class ElementList {
  
  /**
   * The comparator looks only at start, so adding an element at an occupied offset leaves the set
   * unchanged.
   */
  private Set              elements = new TreeSet(new ElementComparator(this));
  
  public void add(BaseElement e) {
    this.elements.add(e);
  }
  
  public BaseElement[] getElements() {
    return (BaseElement[]) elements.toArray(new BaseElement[elements.size()]);
  }
  
  public Paragraph buildParagraph(GenerationContext context, PdfWriter writer, TextStyle2 style, int pageCount, int numberOfPages, double iamgeScale) {
    Paragraph p = new Paragraph();
    BaseElement[] elements = getElements();
    for (int i = 0; i < elements.length; i++) {
      if (elements[i] instanceof PagesElement) {
        // The total page count passed in is rendered as plain text in place of the token.
        p.add(new TextElement(numberOfPages + "", 0, 0).createChunk(context, style, writer));
      }
      else if (elements[i] instanceof PageNumberElement) {
        p.add(new TextElement(pageCount + "", 0, 0).createChunk(context, style, writer));
      }
      else if (elements[i] instanceof ImageElement) {
        ((ImageElement) elements[i]).setScale(iamgeScale);
        // A null chunk, returned when no path matched or loading failed, is left out.
        Chunk c = elements[i].createChunk(context, style, writer);
        if (c != null) {
          p.add(c);
        }
      }
      else {
        Chunk c = elements[i].createChunk(context, style, writer);
        if (c != null) {
          p.add(c);
        }
      }
    }
    return p;
  }
  
  /**
   * Returns 0 when the list is empty; images report their unscaled pixel height and text reports
   * its font size.
   */
  public float maxHeight(TextStyle2 style) {
    float height = 0;
    BaseElement[] elements = getElements();
    for (int i = 0; i < elements.length; i++) {
      float h = elements[i].measureHeight(style);
      if (h > height) {
        height = h;
      }
    }
    return height;
  }
  
}
