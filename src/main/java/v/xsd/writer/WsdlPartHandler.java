/*
 * Writes a message part's type and element attributes in that order, both through writeReference
 * with the namespace manager, from its PartModel.
 */
package v.xsd.writer;

import app.xmlnamespace.NamespaceManager;
import app.model.ModelElement3;
import app.model.PartModel;
import app.xml.XmlElement;

public class WsdlPartHandler extends ComponentWriter {

  @Override
  protected void writeAttributes(
      ModelElement3 element,
      XmlElement xml,
      NamespaceManager nm) {
    PartModel partModel = (PartModel) element;
    super.writeReference(xml, "type", partModel.getType(), nm);
    super.writeReference(xml, "element", partModel.getElement(), nm);
  }

}
