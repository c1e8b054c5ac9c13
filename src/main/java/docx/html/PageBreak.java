package docx.html;

import app.xml.XmlElement;

public class PageBreak {
  /**
   * Writes a whole new w:p, so the target must be a body-level element and not a paragraph.
   */
  public void write(XmlElement ele) {
    XmlElement p = ele.child("w:p");
    XmlElement r = p.child("w:r");
    XmlElement br = r.child("w:br");
    br.setAttribute("w:type", "page");
  }
}
