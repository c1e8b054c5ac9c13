/*
 * Writes a BPGate as an XMI node of the same type. Its outgoing sequence flow becomes an idref
 * child, and its assignments are written by ActivityWriter.writeElementAssociation. Both go under
 * the xmi:Extension child, which PropertyExporter then fills with the rest of the gate's
 * properties.
 */
package uml.xmi.export;

import app.xmi.export.ExportContext;
import app.xmi.export2.ModelElementExporter;
import app.xmi.property.PropertyExporter;
import app2.model.BPGate;
import app.model.Declarable;
import app.model.ModelElement3;
import app.model.SequenceConnection;
import app.xml.XmlElement;
import java.util.Collection;
import java.util.HashSet;
import xmi.model.XmiPropertyWriter;
import xmi.model2.XmiPropertyIo;

public class BPGateExporter extends ModelElementExporter implements Declarable {
	@Override
	protected void exportProperties(ModelElement3 element, XmlElement node,
			ExportContext context) {
		BPGate gate = (BPGate) element;
		Collection<String> exportedProps = new HashSet<String>();

		node.setAttribute("xmi:id", context.getElementId(gate));
		node.setAttribute("xmi:type", "BPGate");
		XmiPropertyIo.exportName(gate, node);
		exportedProps.add("name");
		

		// The one extension child fetched here receives every child written below, including those
		// PropertyExporter adds.
		XmlElement ext = XmiPropertyWriter.getOrCreateExtension(node);

		SequenceConnection outgoing = gate.getOutgoingSequenceFlow();
		// With no outgoing flow, no child is written, but the property name is still recorded as
		// exported.
		if (outgoing != null) {
			XmlElement temp = ext.addChild("outgoingSequenceFlow");
			temp.setAttribute("idref", context
					.getElementId(outgoing));
		}
		exportedProps.add("outgoingSequenceFlow");
		ActivityWriter.writeElementAssociation(gate, "assignments", ext, "assignments", context, this);
		exportedProps.add("assignments");
		PropertyExporter.exportProperties(ext, gate, context, exportedProps);
	}
}
