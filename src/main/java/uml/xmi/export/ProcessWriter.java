/*
 * Writes a data-flow process as an XMI node with its id, type and name. It records the dfid,
 * location and decomposed diagram id as value attributes of separate extension children, each only
 * when it is non-null.
 */
package uml.xmi.export;

import app.xmi.export.ExportContext;
import app.xmi.export2.ModelElementExporter;
import app2.model.DataFlowModelExporter;
import app.model.ModelElement3;
import app.model.ProcessElement;
import app.xml.XmlElement;
import xmi.model.XmiPropertyWriter;
import xmi.model2.XmiPropertyIo;

public class ProcessWriter extends ModelElementExporter implements DataFlowModelExporter {
	@Override
	protected void exportProperties(ModelElement3 e, XmlElement node, ExportContext context) {
		ProcessElement process = (ProcessElement) e;
		node.setAttribute("xmi:id", context.getElementId(process));
		node.setAttribute("xmi:type", "uml:DFProcess");

		XmiPropertyIo.exportName(process, node);

		XmlElement extensionElement = XmiPropertyWriter.getOrCreateExtension(node);

		// The three optional values are checked independently; a process with only a location gets
		// just a location child.
		if (process.getDfid() != null)
			extensionElement.addChild("dfid").setAttribute("value", process.getDfid());
		if (process.getLocation() != null)
			extensionElement.addChild("location").setAttribute("value", process.getLocation());
		if (process.getDecomposedDiagramId() != null)
			extensionElement.addChild("decomposedDiagramId").setAttribute("value", process.getDecomposedDiagramId());
	}
}
