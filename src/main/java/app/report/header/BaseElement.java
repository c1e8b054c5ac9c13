/*
 * Holds the source text and character span of one piece of a parsed header or footer template, and
 * builds the PDF font each subclass uses for its chunk. Subclasses turn the piece into a chunk for
 * a page and report a height, so that ElementList can size the line.
 */
package app.report.header;

import com.lowagie.text.Chunk;
import com.lowagie.text.Font;
import com.lowagie.text.pdf.PdfWriter;

import java.awt.Color;

import app.diagram.sort.TextStyle2;
import pdf.export.GenerationContext;
import app.report.util.ReportFonts;
import pdf.config.FontConstants;

public abstract class BaseElement implements HeaderElement {
  
  private String text;
  private int    start;
  private int    end;
  
  public BaseElement(String text, int start, int end) {
    this.text = text;
    this.start = start;
    this.end = end;
  }
  
  public int getEnd() {
    return end;
  }
  
  public String getText() {
    return text;
  }
  
  public int getStart() {
    return start;
  }
  
  /**
   * The font family comes from the style's labelText and the style code from its fontName. With no
   * context, the language falls back to English and no font map is passed.
   */
  protected Font createFont(TextStyle2 style, GenerationContext context) {
    String fontFamily = style.labelText();
    String language = null;
    if (context == null) {
      language = "English";
    }
    else {
      language = context.getOptions().getEncoding();
    }
    int    fontSize  = style.fontSize();
    int    fontStyle = FontConstants.getStyleCode(style.fontName());
    Color  c         = style.color();
    
    if (context != null) {
      return ReportFonts.createNamedFont(fontFamily, language, fontSize, fontStyle, c, context.getFontMap());
    }
    else {
      return ReportFonts.createNamedFont(fontFamily, language, fontSize, fontStyle, c, null);
    }
  }
  
  public abstract Chunk createChunk(GenerationContext context, TextStyle2 style, PdfWriter writer);
  public abstract float    measureHeight(TextStyle2 style);
  
}
