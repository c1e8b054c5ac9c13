/*
 * Writes a connector end's role as the participant's element id followed by "_represents", so
 * participant id p1 gives role="p1_represents".
 */
package uml.xmi.export2;

import app.xmi.export.ExportContext;
import app.model.RelationshipEnd2;
import app.xml.XmlElement;
import uml.xmi.export.ConnectorEndWriter;

public class RoleRepresentsExporter extends ConnectorEndWriter {

    @Override
    protected void writeRole(RelationshipEnd2 end, XmlElement xmlElement, ExportContext exportContext) {
        xmlElement.setAttribute("role", exportContext.getElementId(end.getParticipant()) + "_represents");
    }
}
