/*
 * Turns diagram-element change callbacks into updates of one DiagramElementNode in the tree. Most
 * callbacks act only while the owner's options are enabled, but deletion and connector add/remove
 * always act. Added and removed shapes go to the owner's createNode and removeNode, and moves go
 * to repositionInParent. Connector changes go to the owner's parent tree node, because link nodes
 * are children of that parent, next to the element node.
 */
package app.diagram.tree;

import app.diagram.Connector;
import app.diagram.ConnectorTarget;
import app.diagram.DiagramElement;
import app.view.DiagramNode;
import app.diagram.ElementAdapter;
import app.model.ModelElement3;

class ElementChangeAdapter extends ElementAdapter {
	final DiagramElementNode owner;
	
	ElementChangeAdapter(DiagramElementNode owner) {
		this.owner = owner;
	}

	public void shapeAdded(DiagramElement super_elem, DiagramNode sub_elem) {
		if (owner.options.getEnabled() == true)
			owner.createNode(super_elem, sub_elem);
	}

	public void shapeRemoved(DiagramElement super_elem, DiagramNode sub_elem) {
		if (owner.options.getEnabled() == true)
			owner.removeNode(super_elem, sub_elem);
	}

	public void elementMoved(DiagramElement super_elem)  {
		if (owner.options.getEnabled() == true) {
			owner.repositionInParent();
		}
	}

	/**
	 * This ignores the options check, so a deleted element's node is taken out of the tree
	 * whatever the options say.
	 */
	public void elementDeleted(DiagramElement parent, ConnectorTarget element)  {
		// just remove the node from the tree
		owner.removeFromParent();
	}

	public void elementChanged(DiagramElement element)  {
		if (owner.options.getEnabled() == true)
			owner.fireStructureChanged();
	}

	public void referenceChanged(ModelElement3 element, ModelElement3 newValue)  {
		if (owner.options.getEnabled() == true) {
			owner.fireStructureChanged();
			owner.refreshParent();
		}
	}

	public void propertyChanged(DiagramElement element, String propName)  {
		if (owner.options.getEnabled() == true) {
			owner.fireStructureChanged();
			if (owner.applyProperty(propName) == true) {
			}
		}
	}

	public void connectorAdded(DiagramElement element, Connector link) {
		// The instanceof test also covers a node with no parent yet, since null fails instanceof.
		if (owner.getParent() instanceof ModelTreeNode) {
			((ModelTreeNode)owner.getParent()).addLink(link);
		}
	}

	public void connectorRemoved(DiagramElement parent, Connector link) {
		// a connector has been removed from the parent; we need to search for the
		// corresponding node and drop that from the tree.
		if (owner.getParent() instanceof ModelTreeNode) {
			((ModelTreeNode)owner.getParent()).removeLink(link);
		}
	}
}
