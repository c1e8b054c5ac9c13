package docx.html;

import app.xml.XmlElement;

/** Start of a bookmark (w:bookmarkStart); Footnote with the same number closes it. */
public class Bookmark extends docx.writer.BookmarkStart implements XmlDecorator {
  public Bookmark(int id, String name) {
    super(id, name);
  }

  public void decorate(XmlElement element) {
    writeTo(element);
  }
}
