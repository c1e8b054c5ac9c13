/*
 * Marks the token for the total page count; it renders nothing itself.
 */
package app.report.header;

import com.lowagie.text.Chunk;
import com.lowagie.text.pdf.PdfWriter;

import app.diagram.sort.TextStyle2;
import pdf.export.GenerationContext;

public class PagesElement extends BaseElement {
  
  public PagesElement(String text, int start, int end) {
    super(text, start, end);
  }
  
  public Chunk createChunk(GenerationContext context, TextStyle2 style, PdfWriter writer) {
    // buildParagraph replaces this element with the total page count as text and never calls this
    // method.
    return null;
  }
  
  public float measureHeight(TextStyle2 style) {
    return style.fontSize();
  }
  
}
