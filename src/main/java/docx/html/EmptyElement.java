/*
 * An XmlDecorator whose decorate adds nothing, leaving the element unchanged.
 */
package docx.html;

import app.xml.XmlElement;

public class EmptyElement implements XmlDecorator {
  public void decorate(XmlElement xml) {
  }
}
