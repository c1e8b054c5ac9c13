/*
 * Renders the writer's current page number, though ElementList.buildParagraph substitutes its own
 * page number text instead of calling this.
 */
package app.report.header;

import com.lowagie.text.Chunk;
import com.lowagie.text.Font;
import com.lowagie.text.pdf.PdfWriter;

import app.diagram.sort.TextStyle2;
import pdf.export.GenerationContext;

public class PageNumberElement extends BaseElement {
  
  public PageNumberElement(String text, int start, int end) {
    super(text, start, end);
  }
  
  public Chunk createChunk(GenerationContext context, TextStyle2 style, PdfWriter writer) {
    Font font = createFont(style, context);
    // Without a writer no page is known, so an empty chunk keeps the font.
    if (writer != null) {
      return new Chunk("" + writer.getPageNumber(), font);
    }
    else {
      return new Chunk("", font);
    }
  }

  public float measureHeight(TextStyle2 style) {
    return style.fontSize();
  }

}
