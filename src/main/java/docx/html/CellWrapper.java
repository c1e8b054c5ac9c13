package docx.html;

import v.export.DocxUtils;
import app.xml.XmlElement;

public class CellWrapper {
  private final XmlElement element;

  public CellWrapper(XmlElement ele) {
    element = ele;
  }

  public XmlElement getElement() {
    return element;
  }

  /** The text of the cell's paragraphs, a line break as a new line; empty when it has none. */
  public String getText() {
    String text = DocxUtils.getParagraphText(element);
    return text != null ? text : "";
  }

  /** The paragraph holding the cell's hidden model id field (the writer puts it in the first). */
  public XmlElement getHiddenField() {
    return firstParagraph();
  }

  /** Whether the cell spans several columns or continues a vertical merge. */
  public boolean isMerged() {
    XmlElement pr = element.childAt("w:tcPr", 0);
    return pr != null && (pr.childAt("w:gridSpan", 0) != null || pr.childAt("w:vMerge", 0) != null);
  }

  public XmlElement firstParagraph() {
    return element.childAt("w:p", 0);
  }

  /**
   * A cell counts as a header if its first paragraph has the TableHeader style or its w:tcPr has a
   * w:shd with w:color. Shading always writes w:color, so a TableCell2 with a background also
   * counts.
   */
  public boolean isHeaderRow() {
    XmlElement p = firstParagraph();
    String style = DocxUtils.getParagraphStyle(p);
    if (TableCell.HEADER_STYLE.equals(style)) {
      return true;
    }
    XmlElement xml = element.childAt("w:tcPr", 0);
    if (xml != null) {
      XmlElement shd = xml.childAt("w:shd", 0);
      if (shd != null) {
        if (shd.hasAttribute("w:color")) {
          return true;
        }
      }
    }
    return false;
  }
}
