/*
 * Footer element that merges two text blocks into one iText HeaderFooter whose alignment is the
 * element's depth. For HTML, it wraps the first block's markup between before and after buffers
 * supplied by the caller.
 */
package app.html.table;

import com.lowagie.text.Chunk;
import com.lowagie.text.HeaderFooter;
import com.lowagie.text.Phrase;

public class PageFooter extends BaseElement {
  private TextBlock2 header;
  private TextBlock2 footer;
  private String position;
  private StringBuffer beforeHtml;
  private StringBuffer afterHtml;
  /**
   * When true and both blocks are set, the phrases go to iText's two-phrase HeaderFooter, which
   * puts the page number between them. With only the first block set, it switches page numbering
   * on.
   */
  private boolean combined;

  public PageFooter() {
    position = "left";
    combined = false;
  }

  public boolean isCombined() {
    return combined;
  }

  public void setCombined(final boolean c) {
    combined = c;
  }

  public void setHeader(final TextBlock2 header) {
    this.header = header;
  }

  public TextBlock2 getHeader() {
    return header;
  }

  public void setFooter(final TextBlock2 footer) {
    this.footer = footer;
  }

  public TextBlock2 getFooter() {
    return footer;
  }

  /**
   * Returns null unless header is set, so a footer alone produces nothing. The header phrase gets
   * a trailing space; when not combined, the footer phrase is appended after it and page numbering
   * is off.
   */
  public HeaderFooter toHeaderFooter() {
    HeaderFooter headFoot = null;
    if (header != null) {
      final Phrase front = header.toPhrase();
      front.add(new Chunk(" "));
      if (footer != null) {
        if (!combined) {
          front.add(footer.toPhrase());
          headFoot = new HeaderFooter(front, false);
        } else {
          headFoot = new HeaderFooter(front, footer.toPhrase());
        }
      } else {
        headFoot = new HeaderFooter(front, isCombined());
      }
    }
    if (headFoot != null) {
      headFoot.setAlignment(getDepth());
    }
    return headFoot;
  }

  public void setPosition(final String position) {
    this.position = position;
  }

  public String getPosition() {
    return position;
  }

  /**
   * The footer block is not written here. Both wrappers should be set first, since appending a
   * null StringBuffer writes the text null.
   */
  public StringBuffer emptyBuffer() {
    final StringBuffer retval = new StringBuffer();
    retval.append(getBeforeHtml());
    if (header != null) {
      retval.append(header.emptyBuffer());
    }
    retval.append(getAfterHtml());
    return retval;
  }

  public void setBeforeHtml(final StringBuffer beforeHtml) {
    this.beforeHtml = beforeHtml;
  }

  public StringBuffer getBeforeHtml() {
    return beforeHtml;
  }

  public void setAfterHtml(final StringBuffer afterHtml) {
    this.afterHtml = afterHtml;
  }

  public StringBuffer getAfterHtml() {
    return afterHtml;
  }
}
