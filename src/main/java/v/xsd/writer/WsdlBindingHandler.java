/*
 * Writes a binding's type attribute through writeReference, passing the namespace manager along
 * with the value from BindingModel.getType.
 */
package v.xsd.writer;

import app.xmlnamespace.NamespaceManager;
import app.model.BindingModel;
import app.model.ModelElement3;
import app.xml.XmlElement;

public class WsdlBindingHandler extends ComponentWriter {

  @Override
  protected void writeAttributes(
      ModelElement3 element,
      XmlElement xml,
      NamespaceManager nm) {
    BindingModel bindingModel = (BindingModel) element;
    super.writeReference(xml, "type", bindingModel.getType(), nm);
  }

}
