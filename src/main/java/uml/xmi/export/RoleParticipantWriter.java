/*
 * Exports a RoleParticipant as a "BPRoleParticipant" element whose extension links to its Role by
 * idref under "role". Only the link is written, not the role's own properties. PropertyExporter
 * then writes whatever properties were not recorded as handled here.
 */
package uml.xmi.export;

import java.util.Collection;
import java.util.HashSet;

import app.xmi.export.ExportContext;
import app.xmi.export2.ModelElementExporter;
import app.model.Declarable;
import app.model.ModelElement3;
import app.model.Role2;
import app.model.RoleParticipant;
import app.xmi.property.PropertyExporter;
import app.xml.XmlElement;
import xmi.model.XmiPropertyWriter;
import xmi.model2.XmiPropertyIo;

public class RoleParticipantWriter extends ModelElementExporter implements Declarable {
    @Override
    protected void exportProperties(ModelElement3 elementIn, XmlElement element, ExportContext context) {
        RoleParticipant roleParticipant = (RoleParticipant)elementIn;
        Collection<String> unused = new HashSet();
        element.setAttribute("xmi:id", context.getElementId(roleParticipant));
        element.setAttribute("xmi:type", "BPRoleParticipant");
        XmiPropertyIo.exportName(roleParticipant, element);
        unused.add("name");
        XmlElement extensionElement = XmiPropertyWriter.getOrCreateExtension(element);
        Role2 role = roleParticipant.getRole();
        // A null role writes nothing, but the name is still added to unused.
        if (role != null) extensionElement.addChild("role").setAttribute("idref", context.getElementId(role));
        unused.add("role");
        PropertyExporter.exportProperties(extensionElement, roleParticipant, context, unused);
    }
}
