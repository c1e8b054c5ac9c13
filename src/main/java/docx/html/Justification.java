/*
 * Adds a w:jc child whose w:val is the alignment string given at construction.
 */
package docx.html;

import app.xml.XmlElement;

public class Justification implements XmlDecorator {
  private String value;

  public Justification(String s) {
    value = s;
  }

  public void decorate(XmlElement xml) {
    XmlElement ele = xml.addChild("w:jc");
    ele.setAttribute("w:val", value);
  }
}
