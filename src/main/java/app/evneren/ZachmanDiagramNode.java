/*
 * Shows a Zachman container in the explorer tree, with one child per ZachmanCell child of the
 * container. createChildren prunes unaccepted children and adds the cells to the existing list,
 * while loadChildren clears the list and adds them afresh. Both add nothing when the element is
 * not a ZachmanContainer. The node is never a leaf, and its label comes from the diagram whose id
 * the container holds.
 */
package app.evneren;

import java.util.Enumeration;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.tree.TreeNode;

import app.galriza.DiagramModeSetting2;
import app.diagram.Diagram2;
import app.model.ClassifierContainer;
import app.model.Column2;
import app.model.ModelElement3;
import app.model.ZachmanContainer;

public class ZachmanDiagramNode extends ElementTreeNode {

	public ZachmanDiagramNode(Column2 z, DiagramModeSetting2 ds ) {
		super(z, ds);
	}

    @Override
    protected void createChildren() {
        if (!hasChildList()) {
            // No child list, do nothing
            return;
        }

        // Unaccepted children are collected before removal so the child list is not changed during
        // enumeration; each one's locked sub-nodes are removed with it.
        Vector<BaseTreeNode> nonPredefinedNode = new Vector<BaseTreeNode>();
        Enumeration<TreeNode> existingChildren = super.children();
        while (existingChildren.hasMoreElements()) {
            Object obj = existingChildren.nextElement();
            if (obj instanceof BaseTreeNode) {
                BaseTreeNode btn = (BaseTreeNode)obj;
                if (!acceptsChild(btn.getUserObject())) {
                    nonPredefinedNode.addElement(btn);
                }
            }
        }

        for (BaseTreeNode btn : nonPredefinedNode ) {
        	remove(btn);
        	if ( btn.modelElement != null ) {
        	    LockedElementNode[] subNodes = lockedNodesFor(btn.modelElement);
			
        	    for ( int i = 0; i < subNodes.length; i++ )
        	    	remove(subNodes[i]);
        	}
        }
        
        // Add the Zachman cells
        ModelElement3 element = getModelElement();
        
        if ( element instanceof ZachmanContainer ) {
        		
        	ZachmanContainer	zc = (ZachmanContainer)element;
        	
        	Iterator<?> cellIt = zc.childIterator("ZachmanCell");
        	
        	// Each cell is cast to ClassifierContainer, so a cell of any other type throws here.
        	while ( cellIt.hasNext() )
        		addModelChild((ClassifierContainer)cellIt.next());
        }

        // The filter is pushed to every child after the cells are added.
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            Object child = getChildAt(i);
            if (child instanceof BaseTreeNode) {
                ((BaseTreeNode)child).setFilter(filter);
            }
        }
    }

    @Override
    public boolean isLeaf() {
    	// It reports children even when the container has no cells.
    	return false;		// no matter what
    }
    
    /**
     * Rebuilds all child nodes of this node.
     */
    @Override
    protected synchronized void loadChildren() {

        // Suspension is lifted while the cells are added and restored in the finally block.
        boolean suspendState = context.isSuspended();
        try {
            context.setSuspended(false);

            releaseChildren();
            createChildList();

            ModelElement3 element = getModelElement();
            
            if ( element instanceof ZachmanContainer ) {
            		
            		ZachmanContainer	zc = (ZachmanContainer)element;
            		
            		Iterator<?> cellIt = zc.childIterator("ZachmanCell");
            		
            		while ( cellIt.hasNext() )
            			addModelChild((ClassifierContainer)cellIt.next());
            }

            // Mark this node as fully loaded
            childrenLoaded = true;
        } finally {
            context.setSuspended(suspendState);
        }
    }

	@Override
	public String getDisplayName() {
		// This cast requires a ZachmanContainer, while the child builders check the element's type
		// first.
		ZachmanContainer	zc = (ZachmanContainer)getModelElement();
		
		String	diagramID = zc.getDiagramId();
		
		Diagram2 logicalZachmanDiagram = zc.getModelRepository().getConcepts().findConcept(diagramID);
		
		// When no concept matches the diagram id, the fixed label is shown instead.
		return (logicalZachmanDiagram != null) ? logicalZachmanDiagram.getName() : "Zachman Diagram Container";
	}

}
