/*
 * Exports a clause model element as an XMI element with the clause type, its export id and its
 * name. Five reference lists, and an optional decider reference, go into the element's extension
 * child. Each list takes its model property name and its XML tag from one DetailMapping pair, and
 * here both names are the same.
 */
package uml.xmi.export;

import app.model.ClauseElement;
import app.model.DecisionElement;
import app.model.ModelElement3;
import app.xmi.export2.ModelElementExporter;
import app.xmi.export.ExportContext;
import xmi.model.XmiPropertyWriter;
import xmi.model2.DetailMapping;
import xmi.model2.XmiPropertyIo;
import app.xml.XmlElement;

public class ClauseWriter extends ModelElementExporter {
	@Override
	protected void exportProperties(ModelElement3 element,
			XmlElement node, ExportContext context) {

		ClauseElement clause = (ClauseElement) element;

		node.setAttribute("xmi:type", "clause");
		node.setAttribute("xmi:id", context.getElementId(clause));
		XmiPropertyIo.exportName(clause, node);
		XmlElement ext = XmiPropertyWriter.getOrCreateExtension(node);
		DetailMapping[] mappings = {
				new DetailMapping("predecessorClauses",
						"predecessorClauses"),
				new DetailMapping("successorClauses",
						"successorClauses"),
				new DetailMapping("test", "test"),
				new DetailMapping("body", "body"),
				new DetailMapping("bodyOutput", "bodyOutput"), };
		for (DetailMapping dm : mappings) {
			XmiPropertyIo.exportElementRefs(clause, dm.propertyName, ext,
					dm.xmlName);
		}

		// The decider is optional, so a clause without one gets no decider child.
		DecisionElement decider = clause.getDecider();
		if (decider != null) {
			ext.addChild("decider").setAttribute("idref",
					context.getElementId(decider));
		}
	}
}
