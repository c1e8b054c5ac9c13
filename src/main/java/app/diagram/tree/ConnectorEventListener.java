/*
 * Relays diagram additions and removals from a diagram model to the owning project node. Events
 * are acted on only while the owner's isFilteredValue() is true; otherwise they are dropped.
 */
package app.diagram.tree;

import app.diagram.Diagram2;
import app.model.DiagramListener;
import app.diagram.DiagramModel2;

class ConnectorEventListener implements DiagramListener {
	final ProjectNode owner;
	
	ConnectorEventListener(ProjectNode owner) {
		this.owner = owner;
	}
	
	public void diagramRemoved(DiagramModel2 source, Diagram2 target) {
		if (owner.isFilteredValue() == true) {
			// Removal takes the same path whether or not the owner is grouped.
			owner.removeDiagram(target, source);
		}
	}
	
	
	public void diagramAdded(DiagramModel2 source, Diagram2 target) {
		// grouped nodes add the diagram to its group
		if (owner.isFilteredValue() == true) {
			if (owner.isGrouped())
				owner.addGroupedDiagram(target, source);
			else
				owner.addDiagram(target, source);
		}
	}
	
}
