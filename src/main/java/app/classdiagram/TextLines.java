/*
 * Holds text as an array of lines split on '\n', optionally with an extra first line. It can
 * append more text, compute each line's character offset, and pass each line through
 * TextUtils.truncate for drawing.
 */
package app.classdiagram;

import java.awt.FontMetrics;

public class TextLines {
  private String[] lines = null;

  private int[] offsets = null;

  private static String[] splitLines(String text) {
    // String.split drops trailing empty strings, so "a\n\n" gives one line, while "" gives one
    // empty line.
    return text.split("\n");
  }

  public TextLines(String text, String prepend) {
    this.lines = splitLines(text);

    prependLine(prepend);
  }

  /**
   * Offsets count one '\n' between lines, e.g. lines "ab" and "cde" give offsets 0 and 3. Call
   * this again after appending, because getOffsets returns the array from the last call, or null
   * before any call.
   */
  public void computeOffsets() {
    int offset = 0;
    this.offsets = new int[this.lines.length];

    int k;
    for (k = 0; k < this.lines.length; k++) {
      this.offsets[k] = offset;

      offset += this.lines[k].length() + 1;
    }
  }

  public int lineCount() {
    return this.lines != null ? this.lines.length : 0;
  }

  public void appendText(String text) {
    String[] l = splitLines(text);
    
    appendLines(l);
  }

  private void prependLine(String line) {
    // A null or empty prepend leaves the lines unchanged.
    if ((line != null) && (line.length() > 0)) {
      int lineCount = this.lines.length;

      String[] ls = new String[lineCount + 1];
      ls[0] = line;

      System.arraycopy(this.lines, 0, ls, 1, lineCount);
      
      this.lines = ls;
    }
  }

  private void appendLines(String[] ls) {
    int oldLength = this.lines.length;
    int l = ls.length;
    
    String[] newLines = new String[oldLength + l];
    
    System.arraycopy(this.lines, 0, newLines, 0, oldLength);
    System.arraycopy(ls, 0, newLines, oldLength, l);
    
    this.lines = newLines;
  }

  public int[] getOffsets() {
    return this.offsets;
  }

  /**
   * Returns null when there are no lines, and otherwise one truncated string per line, computed
   * from both the zoom argument and the context's zoom.
   */
  public String[] wrap(FontMetrics fontMetrics, RenderState context, double zoom) {
    String[] wrappedLines = null;
    
    if ((this.lines != null) && (this.lines.length > 0)) {
      int lineCount = this.lines.length;
      
      wrappedLines = new String[lineCount];
      
      for (int i = 0; i < lineCount; ++i) {
        wrappedLines[i] = app.split.TextUtils.truncate(this.lines[i], fontMetrics, zoom, context.zoom);
      }
    }
    return wrappedLines;
  }
}
