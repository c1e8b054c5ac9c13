package v.xsd.writer;

import app.xmlnamespace.NamespaceManager;
import app.model.ModelElement;
import app.xml.XmlElement;

public class WsdlDocumentationHandler extends ComponentWriter {

  /**
   * Documentation has no attributes; only inherited output appears.
   */
  @Override
  protected void writeAttributes(
      ModelElement element,
      XmlElement xml,
      NamespaceManager nm) {
  }

}
