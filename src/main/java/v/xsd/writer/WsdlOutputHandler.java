/*
 * Writes an output's message attribute through writeReference with the namespace manager, using
 * the value from OutputModel.getMessage.
 */
package v.xsd.writer;

import app.xmlnamespace.NamespaceManager;
import app.model.ModelElement3;
import app.model.OutputModel;
import app.xml.XmlElement;

public class WsdlOutputHandler extends ComponentWriter {

  @Override
  protected void writeAttributes(
      ModelElement3 element,
      XmlElement xml,
      NamespaceManager nm) {
    OutputModel outputModel = (OutputModel) element;
    super.writeReference(xml, "message", outputModel.getMessage(), nm);
  }

}
