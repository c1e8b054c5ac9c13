/*
 * Adds a w:sz child to the given element, with the stored integer size as its w:val.
 */
package docx.html;

import app.xml.XmlElement;

public class FontSize implements XmlDecorator {
  private int size;

  public FontSize(int n) {
    size = n;
  }

  public void decorate(XmlElement parent) {
    XmlElement xml = parent.addChild("w:sz");
    xml.setIntAttribute("w:val", size);
  }
}
