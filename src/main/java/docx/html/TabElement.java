/*
 * Adds an empty w:tab child to the given element.
 */
package docx.html;

import app.xml.XmlElement;

public class TabElement implements XmlDecorator {
  public void decorate(XmlElement ele) {
    ele.addChild("w:tab");
  }
}
