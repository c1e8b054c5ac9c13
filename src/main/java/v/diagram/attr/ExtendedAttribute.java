/*
 * Base of the attribute definitions: reads the id from the Id attribute and the display name from
 * the Name child, and by default stores each value under that name.
 */
package v.diagram.attr;

import app.xml.XmlElement;

public abstract class ExtendedAttribute {

  private String id;
  private String name;

  public ExtendedAttribute(XmlElement element) {
    this.id = element.getAttribute(AttributeDefinitionKeys.ID, (String)null);
    this.name = AttributeFactory.readChildText(element, XmlTagNames.NAME);
  }

  public final String getId() {
    return id;
  }

  public final String getName() {
    return name;
  }

  public void registerValue(ElementAttributes scheme, String value) {
    AttributeValue attributeValue = new AttributeValue(value, this);
    scheme.putValue(getName(), attributeValue);
  }

}
