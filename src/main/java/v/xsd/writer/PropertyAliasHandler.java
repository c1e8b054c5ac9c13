/*
 * Writes a property alias's attributes from its PropertyAliasModel. propertyName, messageType,
 * element and type go through writeReference with the namespace manager. part goes through
 * writeReferenceOpt, and query is written as a plain string.
 */
package v.xsd.writer;

import app.xmlnamespace.NamespaceManager;
import app.model.ModelElement3;
import app.model.PropertyAliasModel;
import app.xml.XmlElement;

public class PropertyAliasHandler extends ComponentWriter {

  @Override
  protected void writeAttributes(
      ModelElement3 element,
      XmlElement xml,
      NamespaceManager nm) {
    // The cast throws ClassCastException for any element that is not a PropertyAliasModel.
    PropertyAliasModel paModel = (PropertyAliasModel) element;
    super.writeReference(xml, "propertyName", paModel.getPropertyName(), nm);
    super.writeReference(xml, "messageType", paModel.getMessageType(), nm);
    super.writeReferenceOpt(xml, "part", paModel.getPart(), nm, false);
    super.writeReference(xml, "element", paModel.getElement(), nm);
    super.writeReference(xml, "type", paModel.getType(), nm);
    super.writeString(xml, "query", paModel.getQuery());
  }
}
