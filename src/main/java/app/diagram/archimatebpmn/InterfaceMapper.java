/*
 * Maps an interface shape with the full ClassMapper logic, including its inherited "Class" type
 * name. It then zeroes the node's left and top insets, casting the node to ClassNode.
 */
package app.diagram.archimatebpmn;

import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.diagram6.ConnectionPlan;
import app.nodes.ClassNode;
import v.form.Widget;

public class InterfaceMapper extends ClassMapper {
	
	@Override
	protected void applyExtras(Widget shape, ModelRepository2 modelRepo, Diagram2 targetDiagram, DiagramElement targetNode, ModelElement3 modelElement, ConnectionPlan cplan) {
		super.applyExtras(shape, modelRepo, targetDiagram, targetNode, modelElement, cplan);
			
		// set widget attributes to ClassNode
		ClassNode node = (ClassNode)targetNode;
		// The insets are set after the superclass call, so these zero values are the last ones
		// written for this mapping.
		node.setLeftInset(0);
		node.setTopInset(0);
	}

}
