/*
 * Renders the current time of day, formatted with the user's preferred time pattern, or h:mm a
 * (such as 3:05 PM) when none is set.
 */
package app.report.header;

import com.lowagie.text.Chunk;
import com.lowagie.text.Font;
import com.lowagie.text.pdf.PdfWriter;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import app.diagram.sort.TextStyle2;
import pdf.export.GenerationContext;
import app.preferences.AppPreferences;

public class TimeElement extends BaseElement {

  private String        format    = "h:mm a";
  private SimpleDateFormat formatter = new SimpleDateFormat(format);
  
  public TimeElement(String text, int start, int end) {
    super(text,  start, end);
    // The preference replaces both the pattern and the formatter; an invalid pattern throws here,
    // and HeaderParser drops the element.
    AppPreferences ap = new AppPreferences();
    String f = ap.getTimeFormat();
    if (f != null) {
      format = f;
      formatter = new SimpleDateFormat(format);
    }
  }

  public Chunk createChunk(GenerationContext context, TextStyle2 style, PdfWriter writer) {
    Font font = createFont(style, context);
    return new Chunk("" + formatter.format(Calendar.getInstance().getTime()), font);
  }

  public float measureHeight(TextStyle2 style) {
    return style.fontSize();
  }

}
