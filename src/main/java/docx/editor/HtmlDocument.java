package docx.editor;

import javax.swing.text.Element;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.StyleSheet;

/** The HTML text the Word export reads, parsed into Swing's element tree. */
public class HtmlDocument extends HTMLDocument {
  public HtmlDocument(StyleSheet styles) {
    super(styles);
  }

  public Element getRoot() {
    return getDefaultRootElement();
  }

  /** Gives the element the attributes and the tag given, in place of its own. */
  public void addTag(Element element, javax.swing.text.AttributeSet attrs, javax.swing.text.html.HTML.Tag tag) {
    writeLock();
    try {
      AbstractElement target = (AbstractElement) element;
      target.removeAttributes(target.copyAttributes());
      target.addAttributes(attrs);
      target.addAttribute(javax.swing.text.StyleConstants.NameAttribute, tag);
    } finally {
      writeUnlock();
    }
  }

  public Element getRootElement() {
    return getDefaultRootElement();
  }
}
