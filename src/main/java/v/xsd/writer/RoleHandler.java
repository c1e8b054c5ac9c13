/*
 * Writes a partner link role's port type. The definition type found for the namespace manager's
 * context picks the form: a nested plnk:portType child carrying a name attribute, or a portType
 * reference attribute otherwise.
 */
package v.xsd.writer;

import bpel.wsdl.util.WsdlModelUtils;
import app.xmlnamespace.NamespaceManager;
import app.model.ModelElement3;
import app.model.PortRoleModel;
import v.model.PortTypeReference;
import app.xml.XmlElement;

public class RoleHandler extends ComponentWriter {

  @Override
  protected void writeAttributes(
      ModelElement3 element,
      XmlElement xml,
      NamespaceManager nm) {
    PortRoleModel portRole = (PortRoleModel) element;
    String type = WsdlModelUtils.getDefinitionType(nm.getContext());
    // Oracle definitions carry the port type as a nested element instead of an attribute
    if("Oracle".equals(type)) {
      PortTypeReference ptRef = portRole.getPortType();
      // With no port type set, the nested form writes nothing, while the attribute branch passes
      // null to writeReference.
      if(ptRef != null) {
        String portTypeName = nameOf(ptRef, nm);
        xml.addElement("plnk:portType").setAttribute("name", portTypeName);
      }
    } else {
      super.writeReference(xml, "portType", portRole.getPortType(), nm);
    }
  }
}
