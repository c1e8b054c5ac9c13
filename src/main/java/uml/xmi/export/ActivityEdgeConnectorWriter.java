/*
 * Writes an activity edge connector element as an XMI node holding only its activityEdgeConnector
 * type, its export id and its name; no other property is written.
 */
package uml.xmi.export;

import app.xmi.export2.ModelElementExporter;
import app.model.ModelElement3;
import app.xml.XmlElement;
import app.xmi.export.ExportContext;
import xmi.model2.XmiPropertyIo;

class ActivityEdgeConnectorWriter extends ModelElementExporter {

    @Override
    protected void exportProperties(ModelElement3 e, XmlElement node, ExportContext context) {
	node.setAttribute("xmi:type", "activityEdgeConnector");
	node.setAttribute("xmi:id", context.getElementId(e));
	XmiPropertyIo.exportName(e, node);
    }

}
