/*
 * Writes an external entity of a data-flow model as an XMI node with its id, type and name. It
 * adds the dfid to the extension element as a value attribute when it is set.
 */
package uml.xmi.export;

import app.xmi.export.ExportContext;
import app.xmi.export2.ModelElementExporter;
import app2.model.DataFlowModelExporter;
import app2.model.ExternalEntityElement;
import app.model.ModelElement3;
import app.xml.XmlElement;
import xmi.model.XmiPropertyWriter;
import xmi.model2.XmiPropertyIo;

public class ExternalEntityWriter extends ModelElementExporter implements DataFlowModelExporter {
	@Override
	protected void exportProperties(ModelElement3 e, XmlElement node, ExportContext context) {
		ExternalEntityElement store = (ExternalEntityElement) e;
		node.setAttribute("xmi:id", context.getElementId(store));
		node.setAttribute("xmi:type", "uml:DFExternalEntity");

		XmiPropertyIo.exportName(store, node);

		XmlElement extensionElement = XmiPropertyWriter.getOrCreateExtension(node);

		// An unset dfid leaves the extension element in place but with no dfid child.
		if (store.getDfid() != null)
			extensionElement.addChild("dfid").setAttribute("value", store.getDfid());
	}
}
