/*
 * A free-text definition; ElementAttributes.applyTo converts values wrapped in HTML to plain text.
 */
package v.diagram.attr;

import app.xml.XmlElement;

public class LongTextAttribute extends ExtendedAttribute {
  
  public LongTextAttribute(XmlElement element) {
    super(element);
  }  
  
}
