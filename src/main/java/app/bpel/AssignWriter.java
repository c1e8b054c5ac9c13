/*
 * Exports a task that has no task kind as an assign element holding one copy per assignment whose
 * from is set. write gathers those copies, and when there are none it returns false so a later
 * writer in the chain can take the node; EmptyWriter writes exactly the remaining no-kind tasks.
 * writeCopy picks one from-writer and one to-writer by the runtime type of the copy's two ends,
 * and each helper adds its element under the copy. For the ODE engine, the copy and each from and
 * to element also get a name attribute from their own model element.
 */
package app.bpel;

import java.util.ArrayList;
import java.util.Iterator;

import app.metamodel.AssignCopy;
import app.metamodel.AssignmentContainer;
import app.metamodel.ExpressionSource;
import app.model.ModelElement3;
import app.metamodel.PartnerLinkSource;
import app.metamodel.PartnerLinkTarget;
import app.metamodel.PropertySource;
import app.metamodel.PropertyTarget;
import app.model.Task;
import app.metamodel.VariableSource;
import app.metamodel.VariableTarget;
import app.xml.XmlElement;
import app.diagram.model.DiagramNode;
import app.diagram.model.ViewElementBase;

public class AssignWriter extends ActivityWriter {

	@Override
	public boolean write(DiagramNode node, XmlElement parent, ActivityWriters activityWriters, ExportContext context) {
		ModelElement3 element = resolveModelElement((ViewElementBase) node);
		ArrayList copies = new ArrayList();
		// Only tasks without a kind qualify; a task with any kind is left to other writers.
		if (element instanceof Task) {
			Task task = (Task) element;
			if (task.getTaskKind() == null) {
				AssignmentContainer container = task.getAssignments();
				if (container != null && !container.isMetaModelElementEmpty()) {
					for (Iterator i2 = container.metaModelElementIterator("BPAssignment"); i2.hasNext();) {
						AssignCopy copy = (AssignCopy) i2.next();
						// Copies without a from are skipped; if every copy is skipped the list
						// stays empty and nothing is written.
						if (copy.getFrom() != null) {
							copies.add(copy);
						}
					}
				}
			}
		}
		if (!copies.isEmpty()) {
			XmlElement child = parent.addOptionalChild("assign", true);
			// The assign element is named after the diagram node, while each copy is named only
			// when the engine is ODE.
			context.writeRef(child, node);
			// Copies are drained from the front, so they are written in the container's iteration
			// order.
			while (!copies.isEmpty()) {
				AssignCopy copy = (AssignCopy) copies.remove(0);
				writeCopy(copy, child, context);
			}
			return true;
		}
		return false;
	}

	private void writeCopy(AssignCopy copy, XmlElement parent, ExportContext context) {
		// Comparing with the literal first means a null engine simply takes the non-ODE path.
		String engine = context.getProcess().getTargetEngine();
		XmlElement copyElement = parent.addOptionalChild("copy", true);
		if ("ODE".equals(engine)) {
			context.writeRef(copyElement, copy);
		}
		// A from outside these four types adds no from child; likewise a to outside the three
		// target types adds no to child.
		ModelElement3 fromSource = copy.getFrom();
		if (fromSource instanceof VariableSource) {
			VariableSource variableSource = (VariableSource) fromSource;
			writeFromVariable(variableSource, copyElement, context);
		} else if (fromSource instanceof ExpressionSource) {
			ExpressionSource expressionSource = (ExpressionSource) fromSource;
			writeFromExpression(expressionSource, copyElement, context);
		} else if (fromSource instanceof PropertySource) {
			PropertySource propertySource = (PropertySource) fromSource;
			writeFromProperty(propertySource, copyElement, context);
		} else if (fromSource instanceof PartnerLinkSource) {
			PartnerLinkSource partnerLinkSource = (PartnerLinkSource) fromSource;
			writeFromPartnerLink(partnerLinkSource, copyElement, context);
		}
		ModelElement3 toTarget = copy.getTo();
		if (toTarget instanceof VariableTarget) {
			VariableTarget variableTarget = (VariableTarget) toTarget;
			writeToVariable(variableTarget, copyElement, context);
		} else if (toTarget instanceof PropertyTarget) {
			PropertyTarget propertyTarget = (PropertyTarget) toTarget;
			writeToProperty(propertyTarget, copyElement, context);
		} else if (toTarget instanceof PartnerLinkTarget) {
			PartnerLinkTarget partnerLinkTarget = (PartnerLinkTarget) toTarget;
			writeToPartnerLink(partnerLinkTarget, copyElement, context);
		}
	}

	private void writeFromVariable(VariableSource source, XmlElement copyElement, ExportContext context) {
		String engine = context.getProcess().getTargetEngine();
		XmlElement fromElement = copyElement.addChild("from");
		if ("ODE".equals(engine)) {
			context.writeRef(fromElement, source);
		}
		// Variable, part and query each become an attribute holding the name of the matching model
		// element.
		context.writeName(fromElement, "variable", source.getVariable());
		context.writeName(fromElement, "part", source.getPart());
		context.writeName(fromElement, "query", source.getQuery());
	}

	private void writeFromExpression(ExpressionSource source, XmlElement copyElement, ExportContext context) {
		String engine = context.getProcess().getTargetEngine();
		XmlElement fromElement = copyElement.addChild("from");
		if ("ODE".equals(engine)) {
			context.writeRef(fromElement, source);
		}
		// An expression source becomes a from whose expression attribute holds the expression
		// element's name.
		context.writeName(fromElement, "expression", source.getExpression());
	}

	private void writeFromProperty(PropertySource source, XmlElement copyElement, ExportContext context) {
		String engine = context.getProcess().getTargetEngine();
		XmlElement fromElement = copyElement.addChild("from");
		if ("ODE".equals(engine)) {
			context.writeRef(fromElement, source);
		}
		// The property name is qualified with the prefix declared for its namespace, e.g. prefix
		// tns and name amount give tns:amount.
		context.writeQualifiedName(fromElement, "property", source.getProperty());
	}

	private void writeFromPartnerLink(PartnerLinkSource source, XmlElement copyElement, ExportContext context) {
		String engine = context.getProcess().getTargetEngine();
		XmlElement fromElement = copyElement.addChild("from");
		int endpointRole = source.getEndpointRole();
		if ("ODE".equals(engine)) {
			context.writeRef(fromElement, source);
		}
		context.writeName(fromElement, "partnerLink", source.getPartnerLink());
		// Role 0 maps to myRole and 1 to partnerRole; any other value leaves endpointReference
		// unset.
		if (0 == endpointRole) {
			context.setAttribute(fromElement, "endpointReference", "myRole");
		} else if (1 == endpointRole) {
			context.setAttribute(fromElement, "endpointReference", "partnerRole");
		}
	}

	private void writeToVariable(VariableTarget target, XmlElement copyElement, ExportContext context) {
		String engine = context.getProcess().getTargetEngine();
		XmlElement toElement = copyElement.addChild("to");
		if ("ODE".equals(engine)) {
			context.writeRef(toElement, target);
		}
		context.writeName(toElement, "variable", target.getVariable());
		context.writeName(toElement, "part", target.getPart());
		context.writeName(toElement, "query", target.getQuery());
	}

	private void writeToProperty(PropertyTarget target, XmlElement copyElement, ExportContext context) {
		String engine = context.getProcess().getTargetEngine();
		XmlElement toElement = copyElement.addChild("to");
		if ("ODE".equals(engine)) {
			context.writeRef(toElement, target);
		}
		context.writeQualifiedName(toElement, "property", target.getProperty());
	}

	private void writeToPartnerLink(PartnerLinkTarget target, XmlElement copyElement, ExportContext context) {
		String engine = context.getProcess().getTargetEngine();
		XmlElement toElement = copyElement.addChild("to");
		if ("ODE".equals(engine)) {
			context.writeRef(toElement, target);
		}
		// Unlike the from side, a partner link target carries no endpointReference.
		context.writeName(toElement, "partnerLink", target.getPartnerLink());
	}

}
