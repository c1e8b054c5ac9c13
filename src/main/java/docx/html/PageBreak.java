/*
 * Appends a new paragraph whose single run holds a page-type break; appendTo does the same as
 * write.
 */
package docx.html;

import app.xml.XmlElement;

public class PageBreak {
  public void write(XmlElement ele) {
    XmlElement p = ele.addChild("w:p");
    XmlElement r = p.addChild("w:r");
    XmlElement br = r.addChild("w:br");
    br.setAttribute("w:type", "page");
  }

  public void appendTo(XmlElement ele) {
    write(ele);
  }
}
