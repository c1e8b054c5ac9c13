package v.xsd.writer;

import app.xmlnamespace.NamespaceManager;
import app.model.ModelElement;
import app.xml.XmlElement;

public class WsdlTypesHandler extends ComponentWriter {

  /**
   * Types has no attributes; schemas appear as child elements.
   */
  @Override
  protected void writeAttributes(
      ModelElement element,
      XmlElement xml,
      NamespaceManager nm) {
  }

}
