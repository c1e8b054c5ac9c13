/*
 * After the base setup, each named child whose key starts with M is built through its registered
 * builder. Each resulting node is attached to the link's connector and set to show its label. Each
 * node is placed a further 20 along than the previous one. When the widget has at least two
 * points, node labels are pinned from the node's own position. Otherwise the nodes are auto
 * placed.
 */
package app.diagram.archimatebpmn;

import java.awt.Point;
import java.awt.geom.Point2D;

import app.diagram6.ConnectionPlan;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.uml.GeneralizationConnector;
import v.cju.AssociationNode;
import v.form.Widget;

public class InteractionLifeLineLinkFigure extends BaseMapper {
	@Override
	protected String getTypeName() {
		return "InteractionLifeLineLink";
	}
	
	@Override
	protected void applyExtras(
		Widget widget,	
		ModelRepository2 repository,
		Diagram2 diagram,
		DiagramElement element,
		ModelElement3 modelElement,
		ConnectionPlan plan) {
		super.applyExtras(
			widget, 
			repository, 
			diagram, 
			element, 
			modelElement, 
			plan);	
		// The element must be a GeneralizationConnector. The cast throws otherwise, even when the
		// widget has no children.
		GeneralizationConnector dependency = (GeneralizationConnector) element;
		Widget[] children = widget.getChildren();
		if (children != null) {	
			Point parentLocation = null;
			// step grows only when a child yields a node. So the first node gets step 20 and the
			// second gets 40, and skipped children leave no gap.
			int step = 1;
			for (Widget child : children) {
				// Only named children whose key starts with "M" become message nodes
				if (child.getPrimaryKey().startsWith("M")) {
					if (child.getText() != null) {
						ElementBuilder childBuilder = ConverterRegistry.getInstance().getBuilder(child, getShapes(), getContext());
						if (childBuilder != null) {
							childBuilder.build(child, repository, diagram, plan);
							AssociationNode node = (AssociationNode) child.getData();
							if (node != null) {
								// This is called for each node in turn, so the last call passes
								// the last message node built.
								dependency.setAssociationNode(node);
								if (parentLocation == null) {
									// parentLocation is worked out once, from the first and last
									// points. Whether it is set decides the placement below for
									// every later node.
									Point2D[] points = widget.getPoints();
									if ((points != null) && (points.length >= 2)) {
										Point2D sp = points[0];
										Point2D ep = points[points.length - 1];
										parentLocation = new Point(
											(int) (widget.getX() + (sp.getX() - ep.getX()) / 2), 
											(int) (widget.getY() + (sp.getY() - ep.getY()) / 2));
									}
								}
								node.setOffset(100);
								node.setStep(20 * step);
								step = step + 1;
								node.setShowLabel(true);
								// Example: a node at x 40 and y 50 with height 30 gets its label
								// at 40, 65, its left edge and vertical middle.
								if (parentLocation != null) {
									node.setAutoPlaced(false);
									node.getLabelPosition().setX(node.getX());
									node.getLabelPosition().setY(node.getY() + node.getHeight() / 2);
								}
								else {
									node.setAutoPlaced(true);
								}								
							}
						}
					}
				}
			}
		}		
	}
}
