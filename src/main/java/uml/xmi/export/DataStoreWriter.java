/*
 * Writes a data store as an XMI node with its id, type and name. It puts the optional dfid and the
 * store type into the extension element.
 */
package uml.xmi.export;

import app.xmi.export.ExportContext;
import app.xmi.export2.ModelElementExporter;
import app2.model.DataFlowModelExporter;
import app.model.DataStoreElement;
import app.model.ModelElement3;
import app.xml.XmlElement;
import xmi.model.XmiPropertyWriter;
import xmi.model2.XmiPropertyIo;

public class DataStoreWriter extends ModelElementExporter implements DataFlowModelExporter {
	@Override
	protected void exportProperties(ModelElement3 e, XmlElement node, ExportContext context) {
		DataStoreElement store = (DataStoreElement) e;
		node.setAttribute("xmi:id", context.getElementId(store));
		node.setAttribute("xmi:type", "uml:DFDataStore");

		XmiPropertyIo.exportName(store, node);

		XmlElement extensionElement = XmiPropertyWriter.getOrCreateExtension(node);

		if (store.getDfid() != null)
			extensionElement.addChild("dfid").setAttribute("value", store.getDfid());

		// The two arrays are parallel: position i pairs code i with label i, so code 2 sits beside
		// "Transient Data File". A new store type must be added to both arrays at the same
		// position.
		int[] codes = { 0, 1, 2, 3 };
		String[] labels = { "Computerized Data", "Manual", "Transient Data File",
				"Transient Manual" };
		XmiPropertyIo.exportEnumValue(store, store.getStoreType(), extensionElement,
				"type", codes, labels);
	}
}
