/*
 * Writes an input's message attribute through writeReference with the namespace manager, using the
 * value from InputModel.getMessage.
 */
package v.xsd.writer;

import app.xmlnamespace.NamespaceManager;
import app.model.InputModel;
import app.model.ModelElement3;
import app.xml.XmlElement;

public class WsdlInputHandler extends ComponentWriter {

  @Override
  protected void writeAttributes(
      ModelElement3 element,
      XmlElement xml,
      NamespaceManager nm) {
    InputModel inputModel = (InputModel) element;
    super.writeReference(xml, "message", inputModel.getMessage(), nm);
  }

}
