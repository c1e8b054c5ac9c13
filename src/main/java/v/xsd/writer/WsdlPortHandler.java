/*
 * Writes a port's binding attribute through writeReference with the namespace manager, using the
 * value from PortModel.getBinding.
 */
package v.xsd.writer;

import app.xmlnamespace.NamespaceManager;
import app.model.ModelElement3;
import app.model.PortModel;
import app.xml.XmlElement;

public class WsdlPortHandler extends ComponentWriter {

  @Override
  protected void writeAttributes(
      ModelElement3 element,
      XmlElement xml,
      NamespaceManager nm) {
    PortModel pModel = (PortModel) element;
    super.writeReference(xml, "binding", pModel.getBinding(), nm);
  }

}
