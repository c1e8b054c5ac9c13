package app.tree6;

import java.util.Enumeration;
import java.util.Iterator;

import app.diagram.Connector;
import app.view.DiagramNode;
import app.shapes.CompartmentShape;
import app.shapes.ModelRef;

/**
 * Tree node class for a ModelRef resource.
 * 
 * <p>Title: ModelNode.java</p>
 *
 */
public class ModelNode extends ElementTreeNode {
	
	/** model represented in node */
	private ModelRef model;
	
	
	/**
	 * Set the model represented by the node.
	 */
	@Override
	public void setResource(Object userObject) {
		model = (ModelRef)userObject;
		super.setResource(userObject);
	}

	
	/**
	 * Add all model children for the tree.
	 */
	@Override
	protected void addChildren() {
		super.addChildren();
		
		// The superclass adds its children first, so the pass-through nodes that findNodeById
		// searches for already exist when this loop runs.
		Iterator it = model.compartmentIterator();
		while (it.hasNext()) {
			Object o = it.next();
			if (o instanceof CompartmentShape) {
				CompartmentShape shape = (CompartmentShape)o;
				
				// A missing id or unmatched node yields null; the cast is only safe while every
				// matching child is a PassThroughNode.
				PassThroughNode from = (PassThroughNode)findNodeById(shape.getFromId());
				PassThroughNode to = (PassThroughNode)findNodeById(shape.getToId());
				
				Iterator children = shape.elementIterator();
				while (children.hasNext()) {
					Object child = children.next();
					if (child instanceof DiagramNode) {
						DiagramNode e = (DiagramNode)child;
						
						// Each element is added under both ends of the compartment, so it appears
						// twice when both ends resolve.
						if (from != null) {
							addElementWithParticipants(from, e);
						}
						if (to != null) {
							addElementWithParticipants(to, e);
						}
					}
				}
			}
		}
		return;
	}
	
	/**
	 * Return the requested pass-through node if it exists.
	 * 
	 * @param id node id
	 * @return   the corresponding node
	 */
	private ElementTreeNode findNodeById(String id) {
		ElementTreeNode result = null;
		
		if (id != null) {
			// Only direct children are searched and the first match wins; a duplicate id further
			// down is never returned.
			for (Enumeration e = children(); e.hasMoreElements(); ) {
				Object o = e.nextElement();
				if (o instanceof ElementTreeNode) {
					ElementTreeNode node = (ElementTreeNode)o;
					if (node.getUserObject() instanceof DiagramNode) {
						DiagramNode child = (DiagramNode)node.getUserObject();
						// A child whose id is null throws here, because equals is called on the
						// child's id.
						if (child.getId().equals(id)) {
							result = node;
							break;
	}}}}}
		return result;
	}
	
	/**
	 * Add element plus participants to the tree.
	 * 
	 * @param parent the parent node
	 * @param e      the diagram element
	 */
	private void addElementWithParticipants(PassThroughNode parent, DiagramNode e) {
		// Rejected elements also drop their connectors, since the connector loop runs only inside
		// this test.
		if (accepts(e)) {
			// Unlike connector nodes, the element node is added without a null check.
			parent.add(TreeNodeFactory.getInstance().createDefaultNode(e));
			for (Iterator it = e.connectorIterator(); it.hasNext(); ) {
				Connector n = (Connector)it.next();
				ResourceNode node = TreeNodeFactory.getInstance().createDefaultNode(n);
				if (node != null) {
					parent.add(node);
				}
			}
		}
		return;
	}
	
}
