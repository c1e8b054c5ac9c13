/*
 * Writes an Entity model element as an XMI node of type BPEntity. The node gets its id and type
 * attributes and the entity's name. PropertyExporter then writes the entity's remaining properties
 * into the node's xmi:Extension child.
 */
package uml.xmi.export;

import app.xmi.export.ExportContext;
import app.xmi.export2.ModelElementExporter;
import app.xmi.property.PropertyExporter;
import app.model.Entity;
import app.model.Declarable;
import app.model.ModelElement3;
import app.xml.XmlElement;
import java.util.Collection;
import java.util.HashSet;
import xmi.model.XmiPropertyWriter;
import xmi.model2.XmiPropertyIo;

public class BPEntityExporter extends ModelElementExporter implements
		Declarable {
	@Override
	protected void exportProperties(ModelElement3 element, XmlElement node,
			ExportContext context) {
		Entity entity = (Entity) element;
		// Collects the names of properties this method writes itself; the set is passed on at the
		// end together with the extension node.
		Collection<String> exportedProps = new HashSet<String>();

		node.setAttribute("xmi:id", context.getElementId(entity));
		node.setAttribute("xmi:type", "BPEntity");
		XmiPropertyIo.exportName(entity, node);
		exportedProps.add("name");
		PropertyExporter.exportProperties(XmiPropertyWriter
				.getOrCreateExtension(node), entity, context, exportedProps);
	}
}
