/*
 * A definition with a list of options read from the string children of its Options element; the
 * inherited registerValue stores its value unchanged under the attribute's name.
 */
package v.diagram.attr;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import app.xml.XmlElement;

public class ComboAttribute extends ExtendedAttribute {
  
  /**
   * Empty when the definition has no Options element.
   */
  private final String[] options;

  public ComboAttribute(XmlElement element) {
    super(element);
    
    Collection options = new ArrayList();
    XmlElement xmlOptions = element.getChild(XmlTagNames.OPTIONS, 0);
    if (xmlOptions != null) {
      Iterator iterator = xmlOptions.getChildren(XmlTagNames.STRING);
      while (iterator.hasNext()) {
        XmlElement xmlElement = (XmlElement)iterator.next();
        String option = AttributeFactory.readContent(xmlElement);
        options.add(option);
      }
    }
    this.options = (String[])options.toArray(new String[options.size()]);
  }
  
  public String[] getOptions() {
    return options;
  }

}
