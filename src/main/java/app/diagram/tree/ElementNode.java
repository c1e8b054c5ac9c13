/*
 * A tree node for one diagram element whose child list is created at construction. The inherited
 * load and dispose hooks are overridden to do nothing, and syncLoadChildren and populateChildren
 * are the only routes to the superclass disposal code. applyFilter removes children the filter
 * rejects, together with the link nodes of any removed element nodes. Under a PartitionNode it
 * also gathers the diagram elements of compartment shapes attached to this node's owner and passes
 * them to a NodeUpdateTask queued on the event dispatch thread.
 */
package app.diagram.tree;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.SwingUtilities;

import app.shapes.CompartmentShape;
import app.shapes.ModelRef;
import app.galriza.DiagramSettings;
import app.diagram.DiagramElement;

/** Tree node for a diagram element. */
public class ElementNode extends DiagramElementNode {

    public ElementNode(DiagramSettings state) {
        super(state);
        // Creating the list here means hasChildList is true from the start, so isLeaf depends on
        // the real child count.
        this.initChildList();
    }

    @Override
    public boolean isLeaf() {
        // With a child list, the node is a leaf only when the list is empty; without one it is
        // never a leaf.
        if (this.hasChildList())
            return this.childListSize() == 0;
        else
            return false;
    }

    @Override
    protected void loadChildren() {
    }

    @Override
    protected synchronized void disposeChildren() {
    }

    @Override
    protected synchronized void stopAndDisposeChildren() {
    }

    protected synchronized void syncLoadChildren() {
        // This class's own disposeChildren is empty, so the super call is the only way to reach
        // the inherited disposal.
        super.disposeChildren();
    }

    protected synchronized void populateChildren() {
        super.stopAndDisposeChildren();
    }

    @Override
    protected void applyFilter() {
        if (!this.hasChildList()) return;
        // Rejected children are collected first and removed in a second pass, because removing
        // them while enumerating children() would alter the enumeration.
        Vector<ModelTreeNode> hidden = new Vector<ModelTreeNode>();
        for (Enumeration e = children(); e.hasMoreElements(); ) {
            Object o = e.nextElement();
            if (o instanceof ModelTreeNode &&
                !acceptsElement(((ModelTreeNode) o).getUserObject()))
                hidden.addElement((ModelTreeNode) o);
        }
        for (ModelTreeNode node : hidden) {
            remove(node);
            if (node instanceof DiagramElementNode) {
                // Each removed element node also takes its CardNode link nodes, found by its
                // element, out of this node.
                CardNode[] links = findLinkNodes(((DiagramElementNode) node).getElement());
                for (int i=0; i < links.length; i++) remove(links[i]);
            }
        }
        // collect the diagram elements of compartments attached to this element
        if (getParent() instanceof PartitionNode) {
        	// The partition's owner must be a ModelRef, otherwise the cast throws a
        	// ClassCastException.
        	ModelRef owner = (ModelRef) ((PartitionNode) getParent()).getOwner();
        	ArrayList<Object> connectors = new ArrayList<Object>();
        	String id = this.getOwner().getId();
        	for (Iterator i=owner.childIterator(); i.hasNext();) {
        		Object n = i.next();
        		if (n instanceof CompartmentShape) {
        			CompartmentShape cs = (CompartmentShape) n;
        			// A compartment matches when this node's owner id equals either its owner id
        			// or its target id, so it counts from both ends; id must not be null.
        			if ((id.equals(cs.getOwnerId())) || (id.equals(cs.getTargetId()))) {
        				for (Iterator i2=cs.childIterator(); i2.hasNext();) {
        		    		Object o = i2.next();
        		    		if (o instanceof DiagramElement) {
        		    			connectors.add(o);
        		    		}
        		    	}
        			}
        		}
        	}
        	// update on the event dispatch thread
        	SwingUtilities.invokeLater(new NodeUpdateTask(this, connectors));
        }
    }
}
