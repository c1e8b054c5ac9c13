/*
 * Writes a property's element and type attributes through writeReference with the namespace
 * manager, taking both values from its PropertyModel.
 */
package v.xsd.writer;

import app.xmlnamespace.NamespaceManager;
import app.model.ModelElement3;
import app.model.PropertyModel;
import app.xml.XmlElement;

public class PropertyHandler extends ComponentWriter {

  @Override
  protected void writeAttributes(
      ModelElement3 element,
      XmlElement xml,
      NamespaceManager nm) {
    PropertyModel propertyModel = (PropertyModel) element;
    super.writeReference(xml, "element", propertyModel.getElement(), nm);
    super.writeReference(xml, "type", propertyModel.getType(), nm);
  }
}
