/*
 * Renders the operating-system account name from the user.name system property, in the header
 * font.
 */
package app.report.header;

import com.lowagie.text.Chunk;
import com.lowagie.text.Font;
import com.lowagie.text.pdf.PdfWriter;

import app.diagram.sort.TextStyle2;
import pdf.export.GenerationContext;

public class UserNameElement extends BaseElement {

  public UserNameElement(String text, int start, int end) {
    super(text,  start, end);
  }

  public Chunk createChunk(GenerationContext context, TextStyle2 style, PdfWriter writer) {
    Font font = createFont(style, context);
    // The property is read each time a chunk is built, and the height is the font size, as for
    // other text.
    return new Chunk(System.getProperty("user.name"), font);
  }

  public float measureHeight(TextStyle2 style) {
    return style.fontSize();
  }

}
