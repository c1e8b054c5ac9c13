package docx.editor;

import javax.swing.text.Element;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.StyleSheet;

/** The HTML text the Word export reads, parsed into Swing's element tree. */
public class HtmlDocument extends HTMLDocument {
  public HtmlDocument(StyleSheet styles) {
    super(styles);
  }

  public Element getRootElement() {
    return getDefaultRootElement();
  }
}
