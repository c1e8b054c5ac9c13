/*
 * Writer for WSDLBindingOperationInput elements; its writeAttributes override is empty, so it adds
 * no attributes.
 */
package v.xsd.writer;

import app.xmlnamespace.NamespaceManager;
import app.model.ModelElement3;
import app.xml.XmlElement;

public class WsdlBindingInputHandler extends ComponentWriter {

  @Override
  protected void writeAttributes(
      ModelElement3 element,
      XmlElement xml,
      NamespaceManager nm) {
  }

}
