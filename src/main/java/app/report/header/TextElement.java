/*
 * Literal template text between tokens, rendered as-is in the header style; its height is the font
 * size.
 */
package app.report.header;

import com.lowagie.text.Chunk;
import com.lowagie.text.pdf.PdfWriter;

import app.diagram.sort.TextStyle2;
import pdf.export.GenerationContext;

public class TextElement extends BaseElement {
  
  public TextElement(String text, int start, int end) {
    super(text, start, end);
  }
  
  public Chunk createChunk(GenerationContext context, TextStyle2 style, PdfWriter writer) {
    return new Chunk(getText(), createFont(style, context));
  }

  public float measureHeight(TextStyle2 style) {
    return style.fontSize();
  }
  
}
