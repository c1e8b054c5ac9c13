/*
 * Writes a database trigger as an XMI node with its id, type and name. It then adds the schema and
 * create statement to the extension element as value attributes.
 */
package uml.xmi.export;

import app.xmi.export.ExportContext;
import app.xmi.export2.ModelElementExporter;
import app.model.DBTrigger;
import app.model.ModelElement3;
import app.xml.XmlElement;
import xmi.model.XmiPropertyWriter;
import xmi.model2.XmiPropertyIo;

public class TriggerWriter extends ModelElementExporter {

	@Override
	protected void exportProperties(ModelElement3 e, XmlElement node, ExportContext context) {
		DBTrigger trigger = (DBTrigger) e;

		node.setAttribute("xmi:id", context.getElementId(trigger));
		node.setAttribute("xmi:type", "dbTrigger");

		XmiPropertyIo.exportName(trigger, node);

		XmlElement extensionElement = XmiPropertyWriter.getOrCreateExtension(node);
		// Each of the two is written only when it is non-null, so a trigger with neither gets an
		// empty extension element.
		if (trigger.getSchema() != null)
			extensionElement.addChild("schema").setAttribute("value", trigger.getSchema());

		if (trigger.getCreateStatement() != null)
			extensionElement.addChild("createStatement").setAttribute("value", trigger.getCreateStatement());
	}

}
