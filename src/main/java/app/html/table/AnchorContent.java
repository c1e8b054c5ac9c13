/*
 * Declares content that adds itself to an iText anchor or appends its HTML to a buffer.
 */
package app.html.table;

import com.lowagie.text.Anchor;

public interface AnchorContent{
  public void addToAnchor(Anchor anchor);
  public void writeTo(StringBuffer buffer);
}
