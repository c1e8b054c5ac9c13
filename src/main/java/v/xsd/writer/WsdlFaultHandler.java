/*
 * Writes a fault's message attribute through writeReference with the namespace manager, using the
 * value from FaultModel.getMessage.
 */
package v.xsd.writer;

import app.xmlnamespace.NamespaceManager;
import app.model.FaultModel;
import app.model.ModelElement3;
import app.xml.XmlElement;

public class WsdlFaultHandler extends ComponentWriter {

  @Override
  protected void writeAttributes(
      ModelElement3 element,
      XmlElement xml,
      NamespaceManager nm) {
    FaultModel faultModel = (FaultModel) element;
    super.writeReference(xml, "message", faultModel.getMessage(), nm);
  }

}
