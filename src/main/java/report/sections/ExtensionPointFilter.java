/*
 * A node filter that accepts only elements named Model whose modelType attribute is Extend;
 * ExtensionPointSection uses it to look for extend relationships.
 */
package report.sections;

import app.support.NodeFilter;
import app.xml.XmlElement;

class ExtensionPointFilter implements NodeFilter {

  final ExtensionPointSection parent;

  /**
   * Creates an <code>ExtensionPointFilter</code>.
   * 
   * @param section the owning section.
   */
  ExtensionPointFilter(ExtensionPointSection section) {
    super();
    this.parent = section;
  }

  /**
   * @see NodeFilter#accepts(XmlElement)
   */
  public boolean accepts(XmlElement xmlElement) {
    return (xmlElement.getName().equals("Model")) && xmlElement.getAttribute("modelType").equals("Extend");
  }

}
