/*
 * Adds a w:pStyle child that names the paragraph style. The name is mutable, so one instance can
 * be renamed before it is written.
 */
package docx.html;

import app.xml.XmlElement;

public class ParagraphStyle implements XmlDecorator {
  private String name;

  public ParagraphStyle(String s) {
    name = s;
  }

  public void decorate(XmlElement xml) {
    XmlElement ele = xml.addChild("w:pStyle");
    ele.setAttribute("w:val", name);
  }

  public String getName() {
    return name;
  }

  public void setName(String s) {
    name = s;
  }
}
