/*
 * Writes a database trigger container as an XMI node carrying its id, its dbTriggerContainer type
 * and its name; no children or other properties are written here.
 */
package uml.xmi.export;

import app.xmi.export.ExportContext;
import app.xmi.export2.ModelElementExporter;
import xmi.model.DBTriggerContainer;
import app.model.ModelElement3;
import app.xml.XmlElement;
import xmi.model2.XmiPropertyIo;

public class TriggerContainerWriter extends ModelElementExporter {

	@Override
	protected void exportProperties(ModelElement3 e, XmlElement node, ExportContext context) {
		DBTriggerContainer triggerContainer = (DBTriggerContainer) e;

		node.setAttribute("xmi:id", context.getElementId(triggerContainer));
		node.setAttribute("xmi:type", "dbTriggerContainer");

		XmiPropertyIo.exportName(triggerContainer, node);
	}

}
