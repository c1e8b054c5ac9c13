/*
 * Renders the project's name value from the export context's project info.
 */
package app.report.header;

import com.lowagie.text.Chunk;
import com.lowagie.text.Font;
import com.lowagie.text.pdf.PdfWriter;

import app.diagram.sort.TextStyle2;
import pdf.export.GenerationContext;

public class ProjectNameElement extends BaseElement {

  public ProjectNameElement(String text, int start, int end) {
    super(text,  start, end);
  }

  public Chunk createChunk(GenerationContext context, TextStyle2 style, PdfWriter writer) {
    Font font = createFont(style, context);
    // No context means no project info, so an empty chunk with the font is returned.
    if (context == null) {
      return new Chunk("", font);
    }
    return new Chunk(context.getProjectInfo().getValue("name"), font);
  }
  
  public float measureHeight(TextStyle2 style) {
    return style.fontSize();
  }

}
