package app.bpel;

import java.util.Iterator;

import app.metamodel.AssignCopy;
import app.metamodel.AssignmentContainer;
import app.model.ModelElement3;
import app.model.Task;
import app.xml.XmlElement;
import app.diagram.model.DiagramNode;
import app.diagram.model.ViewElementBase;

/**
 * Writes an empty element only for a Task that has no task kind and no assignment container, or an
 * empty one, or one in which no copy has a from.
 */
public class EmptyWriter extends ActivityWriter {

	@Override
	public boolean write(DiagramNode node, XmlElement parent, ActivityWriters activityWriters, ExportContext context) {
		boolean empty = false;
		ModelElement3 element = resolveModelElement((ViewElementBase) node);
		if (element instanceof Task) {
			Task task = (Task) element;
			if (task.getTaskKind() == null) {
				AssignmentContainer container = task.getAssignments();
				if (container != null && !container.isMetaModelElementEmpty()) {
					// A container with entries is treated as empty when no copy has a from.
					empty = true;
					for (Iterator i2 = container.metaModelElementIterator("BPAssignment"); i2.hasNext();) {
						AssignCopy copy = (AssignCopy) i2.next();
						if (copy.getFrom() != null) {
							// there is something in the assignment
							empty = false;
							break;
						}
					}
				} else {
					empty = true;
				}
			}
		}
		if (empty) {
			XmlElement child = parent.addOptionalChild("empty", true);
			context.writeRef(child, node);
		}
		return empty;
	}

}
