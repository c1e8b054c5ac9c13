package docx.html;

import app.xml.XmlElement;

/** End of the bookmark of the same number (w:bookmarkEnd). */
public class Footnote extends docx.writer.BookmarkEnd implements XmlDecorator {
  public Footnote(int id) {
    super(id);
  }

  public void decorate(XmlElement element) {
    writeTo(element);
  }
}
