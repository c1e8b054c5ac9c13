/*
 * Reads per-element attribute values from XML against definitions already registered in an
 * AttributeFactory, and groups them into one ElementAttributes per element id. The constructor
 * does all the reading and getElement then serves the lookups. ModelElementView makes those
 * lookups with ids from ActivityElementBase.buildId.
 */
package v.diagram.attr;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import app.xml.XmlDocument2;
import app.xml.XmlElement;

public class AttributeValueReader {
  
  /**
   * Filled only by getOrCreateElement, so an element gets an entry only once it has at least one
   * accepted value.
   */
  private Map valuesByElement = new HashMap();
  
  public AttributeValueReader(InputStream s, AttributeFactory scheme) {

    XmlElement xmlRoot = new XmlDocument2().parse(s).getRootElement();

    Iterator i = xmlRoot.getChildren(ValueTags.ELEMENT_ATTRIBUTE_VALUES);
    while (i.hasNext()) {
      XmlElement xmlElementAttributeValues = (XmlElement)i.next();
      String elementId = xmlElementAttributeValues.getAttribute(ElementAttributeKeys.ELEMENT_ID_ATTR, (String)null);
      
      if (elementId != null) {
        XmlElement xmlValues = xmlElementAttributeValues.getChild(ValueTags.VALUES, 0);
        if (xmlValues != null) {
          Iterator j = xmlValues.getChildren(ValueTags.EXTENDED_ATTRIBUTE_VALUE);
          while (j.hasNext()) {
            XmlElement xmlValue = (XmlElement)j.next();

            String content = AttributeFactory.readChildText(xmlValue, ValueTags.CONTENT);
            // Content is trimmed, so a value of only whitespace counts as empty and is skipped.
            if (content != null) {
              content = content.trim();
            }
            if (content != null && content.length() > 0) {
              String id = xmlValue.getAttribute(ElementAttributeKeys.ID_ATTR, (String)null);
              if (id == null) {
                continue;
              }

              // Ids the scheme does not know are skipped, so the scheme must be filled before this
              // constructor runs.
              ExtendedAttribute attribute = scheme.getAttribute(id);
              if (attribute == null) {
                continue;
              }

              // The definition decides how the text is stored; a check attribute splits it into
              // one entry per option.
              attribute.registerValue(getOrCreateElement(elementId), content);

            }
          }
        }
      }
    }
     
  }
  
  private ElementAttributes getOrCreateElement(String elementId) {
    ElementAttributes attributes = (ElementAttributes)valuesByElement.get(elementId);
    if (attributes == null) {
      attributes = new ElementAttributes(elementId);
      valuesByElement.put(elementId, attributes);
    }
    return attributes;
  }
  
  public ElementAttributes getElement(String elementId) {
    return (ElementAttributes)valuesByElement.get(elementId);
  }

}
