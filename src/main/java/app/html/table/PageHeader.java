/*
 * Header counterpart of PageFooter: two text blocks become one iText HeaderFooter aligned by the
 * depth. Its HTML wraps the first block between before and after buffers. Unlike the footer, no
 * space is put between the two phrases.
 */
package app.html.table;

import com.lowagie.text.HeaderFooter;
import com.lowagie.text.Phrase;

public class PageHeader extends BaseElement {
  private TextBlock2 header;
  private TextBlock2 footer;
  private String title;
  private StringBuffer beforeHtml;
  private StringBuffer afterHtml;
  private boolean combined;

  public PageHeader() {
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
   * Header is required, and a footer alone yields null. Not combined: the footer phrase is
   * appended to the header phrase with no page number. Combined: the two-phrase constructor puts
   * the page number between them. With only a header, the combined flag decides whether a page
   * number follows it.
   */
  public HeaderFooter toHeaderFooter() {
    HeaderFooter headFoot = null;
    if (header != null) {
      if (footer != null) {
        if (!combined) {
          final Phrase ph = header.toPhrase();
          ph.add(footer.toPhrase());
          headFoot = new HeaderFooter(ph, false);
        } else {
          headFoot = new HeaderFooter(header.toPhrase(), footer.toPhrase());
        }
      } else {
        headFoot = new HeaderFooter(header.toPhrase(), isCombined());
      }
    }
    if (headFoot != null) {
      headFoot.setAlignment(getDepth());
    }
    return headFoot;
  }

  public void setTitle(final String title) {
    this.title = title;
  }

  public String getTitle() {
    return title;
  }

  /**
   * Writes only the header block; title and footer do not appear, and unset wrappers append the
   * text null.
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
