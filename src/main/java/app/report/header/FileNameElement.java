/*
 * Renders the file name of the PDF being written, without its directory.
 */
package app.report.header;

import com.lowagie.text.Chunk;
import com.lowagie.text.Font;
import com.lowagie.text.pdf.PdfWriter;

import java.io.File;

import app.diagram.sort.TextStyle2;
import pdf.export.GenerationContext;

public class FileNameElement extends BaseElement {


  public FileNameElement(String text, int start, int end) {
    super(text,  start, end);
  }

  public Chunk createChunk(GenerationContext context, TextStyle2 style, PdfWriter writer) {
    Font font = createFont(style, context);
    // Without a context there is no output file, so an empty chunk with the font is returned.
    if (context == null) {
      return new Chunk("", font);
    }    String fp = context.getOutputFile().getPath();
    File f = new File(fp);
    return new Chunk(f.getName(), font);
  }

  public float measureHeight(TextStyle2 style) {
    return style.fontSize();
  }

}
