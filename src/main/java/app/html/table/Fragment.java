/*
 * Content that can add itself to an iText paragraph or append its HTML to a buffer.
 */
package app.html.table;

import com.lowagie.text.Paragraph;

public interface Fragment {
  void addToParagraph(final Paragraph paragraph);

  void appendHtml(final StringBuffer buffer);
}
