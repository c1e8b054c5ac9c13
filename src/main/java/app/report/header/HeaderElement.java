/*
 * Contract for one header template piece: its matched text, its start and end offsets, and how it
 * renders as a PDF chunk.
 */
package app.report.header;

import com.lowagie.text.Chunk;
import com.lowagie.text.pdf.PdfWriter;

import app.diagram.sort.TextStyle2;
import pdf.export.GenerationContext;

public interface HeaderElement {
  
  public Chunk createChunk(GenerationContext context, TextStyle2 style, PdfWriter writer);
  
  public int getStart();
  public int getEnd();
  public String getText();
  
}
