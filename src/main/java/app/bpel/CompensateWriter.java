/*
 * Exports a nested node whose child is a compensate activity as a compensate element named after
 * the diagram node, with a scope attribute naming the activity it compensates. Any other node
 * returns false, and since this writer is registered last, that node is left unwritten.
 */
package app.bpel;

import app.model.Activity;
import app.metamodel.CompensateActivity;
import app.model.ModelElement3;
import app.model.NestedNode;
import app.xml.XmlElement;
import app.diagram.model.DiagramNode;
import app.diagram.model.ViewElementBase;

public class CompensateWriter extends ActivityWriter {

	@Override
	public boolean write(DiagramNode node, XmlElement parent, ActivityWriters activityWriters, ExportContext context) {
		ModelElement3 element = resolveModelElement((ViewElementBase) node);
		if (element instanceof NestedNode) {
			NestedNode wrap = (NestedNode) element;
			ModelElement3 task = wrap.getChild();
			if (task instanceof CompensateActivity) {
				CompensateActivity compensate = (CompensateActivity) task;
				Activity scope = compensate.getScope();
				XmlElement child = parent.addChild("compensate");
				context.writeRef(child, node);
				context.writeName(child, "scope", scope);
				return true;
			}
		}
		return false;
	}

}
