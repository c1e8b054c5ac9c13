/*
 * Writes a data-flow element as an XMI node with its id, type and name. It then records the flow's
 * source and target classifiers as idref children inside the node's extension element.
 */
package uml.xmi.export;

import app.xmi.export.ExportContext;
import app.xmi.export2.ModelElementExporter;
import app.model.Classifier;
import app2.model.DataFlowElement;
import app2.model.DataFlowModelExporter;
import app.model.ModelElement3;
import app.xml.XmlElement;
import xmi.model.XmiPropertyWriter;
import xmi.model2.XmiPropertyIo;

public class DataFlowWriter extends ModelElementExporter implements DataFlowModelExporter {
	@Override
	protected void exportProperties(ModelElement3 e, XmlElement node, ExportContext context) {
		DataFlowElement dataFlow = (DataFlowElement) e;
		node.setAttribute("xmi:id", context.getElementId(dataFlow));
		node.setAttribute("xmi:type", "uml:DFDataFlow");

		XmiPropertyIo.exportName(dataFlow, node);

		XmlElement extensionElement = XmiPropertyWriter.getOrCreateExtension(node);

		// Either end may be missing; a null end adds no child, so a flow with neither end gets an
		// extension element with no from or to child.
		Classifier from = dataFlow.getFrom();
		if (from != null)
			extensionElement.addChild("from").setAttribute("idref", context.getElementId(from));

		Classifier to = dataFlow.getTo();
		if (to != null)
			extensionElement.addChild("to").setAttribute("idref", context.getElementId(to));

	}
}
