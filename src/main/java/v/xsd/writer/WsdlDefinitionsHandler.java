/*
 * Writes only the targetNamespace attribute of a definitions element, as a plain string taken from
 * its DefinitionsModel.
 */
package v.xsd.writer;

import app.xmlnamespace.NamespaceManager;
import app.model.DefinitionsModel;
import app.model.ModelElement3;
import app.xml.XmlElement;

public class WsdlDefinitionsHandler extends ComponentWriter {

  @Override
  protected void writeAttributes(
      ModelElement3 element,
      XmlElement xml,
      NamespaceManager nm) {
    DefinitionsModel defModel = (DefinitionsModel) element;
    super.writeString(xml, "targetNamespace", defModel.getTargetNamespace());

  }

}
