/*
 * A paragraph built from child decorators and property decorators, written as a w:p that holds its
 * properties followed by its children. Runs can be wrapped in bookmark markers, and each marker
 * number comes from the package's counter.
 */
package docx.html;

import v.export.DocxPackage;
import app.xml.XmlElement;

public class Paragraph2 extends StyledContainer {
  private ParagraphStyle style;

  public void decorate(XmlElement parent) {
    XmlElement ele = parent.addChild("w:p");
    applyParagraphProperties(ele, properties);
    super.writeTo(ele);
  }

  public void appendTo(XmlElement parent) {
    decorate(parent);
  }

  public void add(XmlDecorator child) {
    addChild(child);
  }

  public void setStyle(String name) {
    applyStyle(name);
  }

  public void addBookmarkedRun(TextRun run, String id, DocxPackage context) {
    addElement(run, id, context);
  }

  /**
   * One ParagraphStyle object is reused, so renaming it also changes the style that was added
   * earlier; each call still passes it to addProperty again.
   */
  public void applyStyle(String name) {
    if (style == null) {
      style = new ParagraphStyle(name);
    } else {
      style.setName(name);
    }
    super.addProperty(style);
  }

  /**
   * A null id adds the element without any markers.
   */
  public void addElement(XmlDecorator ele, String id, DocxPackage context) {
    if (id != null) {
      String[] ids = {id};
      addElements(ele, ids, context);
    } else {
      addChild(ele);
    }
  }

  public void addElements(
      XmlDecorator ele,
      String[] ids,
      DocxPackage context) {
    Footnote[] ns = null;
    if (ids != null) {
      int i;
      int n = ids.length;
      ns = new Footnote[n];
      for (i = 0; i < n; i++) {
        String id = ids[i];
        // Each id gets a fresh number from the package. The same number goes to the opening
        // Bookmark and to the Footnote that is added after the element as its closing marker.
        int num = context.nextBookmarkId();
        Bookmark b = new Bookmark(num, id);
        ns[i] = new Footnote(num);
        addChild(b);
      }
    }

    addChild(ele);
    // closing markers are added in reverse order
    if (ns != null) {
      int i;
      for (i = ns.length - 1; i >= 0; i--) {
        addChild(ns[i]);
      }
    }
  }
}
