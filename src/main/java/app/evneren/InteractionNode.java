/*
 * Shows a combined fragment in the explorer tree, with one child per InteractionOperand child of
 * the fragment. When the filter is a TreeFilter, sub-diagram nodes can be shown too, and
 * includeOthers adds the relationships and associations reached from classifier operands.
 * loadChildren builds the children from scratch and createChildren adds what is missing to an
 * existing list. The childAdded, childRemoved and reorderChild events run a sync that keeps only
 * operand, relationship and sub-diagram nodes. Every method casts the model element to
 * CombinedFragment, so the node must wrap one.
 */
package app.evneren;

import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.tree.TreeNode;

import app.galriza.DiagramModeSetting2;
import v.model.Association2;
import app.model.Classifier;
import app.model.CombinedFragment;
import app.model.Column2;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelElementList;
import app.model.ModelRelationship;
import app.model.RelationshipEnd2;

public class InteractionNode extends ModelElementNode {

	public InteractionNode(Column2 interaction, DiagramModeSetting2 ds ) {
		super(interaction, ds);
	}

    @Override
    protected void onPropertyChanged(PropertyChangeEvent evt) {
    	super.onPropertyChanged(evt);
    	
    	// All three child events run the same sync. Any other property is left to the inherited
    	// handler, which has already run.
    	if ( "childAdded".equals(evt.getPropertyName()) ) {
    		getCollectionListener();
    	} else
    	if ( "childRemoved".equals(evt.getPropertyName()) ) {
    		getCollectionListener();
    	} else
    	if ( "reorderChild".equals(evt.getPropertyName()) ) {
    		getCollectionListener();
    	}
    }

    /**
     * The sync does nothing until the child list exists; before that, children are built when the
     * node is loaded.
     */
    synchronized private void getCollectionListener() {
    	
    	// A concept has been deleted or added, so we need to remove or add that node
    	
    	if ( hasChildList() ) {
    		
    		// Start out with the model elements
    		
    		ModelElementCollection interactionOperands = new ModelElementList();
    		
    		// The current operands are copied into a model element list so that each existing node
    		// can be checked against it.
    		CombinedFragment  combinedFragment = (CombinedFragment)modelElement;
    		Iterator<?>  iterChildConcepts = combinedFragment.childIterator("InteractionOperand");
    		
    		while ( iterChildConcepts.hasNext() )
    			interactionOperands.addMetaModelElement((ModelElement3)iterChildConcepts.next());

    		// Now compare them with the nodes on the tree
    		
    		ArrayList<BaseTreeNode> toBeDeleted = new ArrayList<BaseTreeNode>();
    		
    		int i;
    		
    		for ( Enumeration<TreeNode>  iter = children(); iter.hasMoreElements(); ) {
    			
    			// Each child is cast to BaseTreeNode, so every child of this node must be one. A
    			// node stays when its element is a relationship, an operand or a sub-diagram. For
    			// example, the node of an operand removed from the fragment is deleted, while an
    			// association node added through includeOthers is kept.
    			BaseTreeNode  node = (BaseTreeNode)iter.nextElement();
    			
    			// Relationship nodes (from includeOthers) and sub-diagram nodes are kept here because
    			// they are not operands.
    			if ( !(node.modelElement instanceof ModelRelationship) && !interactionOperands.containsMetaModelElement(node.modelElement)
    					&& !isSubDiagram(node.getUserObject()) )
    				toBeDeleted.add(node);
    		}
    		
    		// Get rid of the nodes

    		if ( !toBeDeleted.isEmpty() ) {
    		
    			int nCount = toBeDeleted.size();
    			
    			for ( i = 0; i < nCount; i++ ) {
    			
    				BaseTreeNode	node = toBeDeleted.get(i);
    				remove(node);
    				
    				// The locked sub-nodes for the removed node's element are removed from this
    				// node too.
    				LockedElementNode[] subNodes = lockedNodesFor(node.modelElement);
    				
    				for ( int j = 0; j < subNodes.length; j++ )
    					remove(subNodes[j]);
    			}
    			
    			toBeDeleted.clear();
    		}
    	
	    	// Now compare the nodes with the the model elements
	    	
	    	ArrayList<ModelElement3> toBeAdded = new ArrayList<ModelElement3>();
	    	
	    	Iterator<?>  iterMetaElements = interactionOperands.metaModelElementIterator();
	    	
	    	while ( iterMetaElements.hasNext() ) {
	    		
	    		// Operands that already have a node are skipped, so only newly added operands get
	    		// nodes.
	    		ModelElement3 element = (ModelElement3)iterMetaElements.next();
	    		
	    		if ( !containsElement(element) )
	    			toBeAdded.add(element);
	    	}
		    
	    	if ( !toBeAdded.isEmpty() ) {
	    		
	    		int nCount = toBeAdded.size();
	    		
	    		for( i = 0; i < nCount; i++ )
	    			addModelChild(toBeAdded.get(i));
	    	}
    	}
    }

    private boolean isSubDiagram(Object obj) {
    	// Compares with equals against each sub-diagram; a null object or a null iterator gives
    	// false.
    	Iterator<?> iterDiags = ((Iterator<?>)modelElement.subDiagramIterator());
    	if ( obj != null && iterDiags != null ) {
    		while ( iterDiags.hasNext() )
    			if ( obj.equals(iterDiags.next()) )
    				return true;
    	}
    	return false;
    }

    /**
     * The node is a leaf if the filter accepts none of its interaction operands.
     */
	@Override
	public boolean isLeaf() {

		// The node starts as a leaf and stops being one at the first operand the filter accepts.
		// For operands A rejected and B accepted, the loop ends at B with false. A fragment with
		// no operands is a leaf, and sub-diagrams and relationships are not counted.
		boolean state = true;
		
		if ( state ) {
			
	        Iterator<?>	iterChildConcepts = ((CombinedFragment)modelElement).childIterator("InteractionOperand");
	   	 	
    		while ( iterChildConcepts.hasNext() ) {
	    		
	    		state &= !filter.accepts(iterChildConcepts.next());
	    		
	    		if ( !state )
	    			break;
    		}
		}
		
		return state;
    }

	/**
     * Rebuilds all child nodes of this node.
     */
    @Override
    protected synchronized void loadChildren() {
        // Suspension is lifted during the rebuild and restored in the finally block even if
        // building throws.
        boolean suspendState = context.isSuspended();
        try {
            context.setSuspended(false);

            releaseChildren();
            createChildList();
		    ModelElement3 element = modelElement;
    		ModelElement3 child;
            TreeFilter treeFilter = null;
    		// includeOthers stays true when the filter is not a TreeFilter, so classifier
    		// relationships are still added. Sub-diagrams are added only by a TreeFilter that
    		// shows diagrams.
    		boolean includeOthers = true;
    		if (filter instanceof TreeFilter) {
    			treeFilter = (TreeFilter)filter;
    			includeOthers = treeFilter.isIncludeOthers();
    			// get sub-diagrams if allowed
    			if (treeFilter.isShowDiagrams() && element != null) {
    	            Iterator<?>	iterDiags = ((Iterator<?>)element.subDiagramIterator());
    				if (iterDiags != null) {
    					while (iterDiags.hasNext()) {
                            BaseTreeNode childNode = NodeFactory2.getInstance().createDiagramNode(iterDiags.next(), context);
                            childNode.setParent(this);
    						addChildSorted(childNode);
    	                    childNode.setListener(getListener());
    	                    childNode.setFilter(filter);
    					}
    				}
    			}	 							
            }
            
            Iterator<?>	iterChildConcepts = ((CombinedFragment)element).childIterator("InteractionOperand");				
            
        	while (iterChildConcepts.hasNext()) {
        		child = (ModelElement3)iterChildConcepts.next();
        		// An operand gets a node only when it belongs to a repository, is accepted, and is
        		// neither a relationship nor a relationship end.
        		if(child.getModelRepository() != null && acceptsChild(child) 
        				&& !(child instanceof ModelRelationship )
        				&& !(child instanceof RelationshipEnd2)){
        			
        		    	BaseTreeNode childNode = NodeFactory2.getInstance().createNode(child,context);
        		    	childNode.setParent(this);
        		    	addChildSorted(childNode);
        					
        		    	childNode.setListener(getListener());   
        		    	childNode.setFilter(filter);
        		    	
        		    	// For a classifier operand, its outgoing relationships and the
        		    	// associations of its relationship ends are added as further children of
        		    	// this node, not of the operand.
        		    	if (includeOthers && child instanceof Classifier ) {
        		    		Classifier cSourceClass = (Classifier)child;
        		    		Iterator<?>	iterRels = (Iterator<?>)cSourceClass.fromRelationshipIterator();
        		    		
        		    		while (iterRels.hasNext()) 
        		    			addModelChild((ModelElement3)iterRels.next());
        		    		
        				    iterRels = (Iterator<?>)cSourceClass.fromRelationshipEndIterator();
             			
             			   	while ( iterRels.hasNext() ) {

             			   		RelationshipEnd2  rE = (RelationshipEnd2)iterRels.next();
             			   		
             			   		addModelChild( rE.getAssociation() );
        		    	   }
        		    	}
        		}
            }
            
            // Mark this node as fully loaded
            childrenLoaded = true;
        } finally {
            context.setSuspended(suspendState);
        }
    }

    /**
     * Called to create the child nodes of this node.
     */
    @Override
    protected void createChildren() {
        if (!hasChildList()) {
            // No child list, do nothing
            return;
        }

        // Remove the children that are no longer accepted, together with their locked sub-nodes.
        Vector<BaseTreeNode> nonPredefinedNode = new Vector<BaseTreeNode>();
        // Unaccepted children are collected first and removed afterwards, so the child list is not
        // changed during enumeration; their locked sub-nodes go with them.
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
        
        boolean showDiagrams = false;
        // Both options default to false when the filter is not a TreeFilter, so neither
        // sub-diagrams nor relationships are added then.
        boolean includeOthers = false;
        if ((filter instanceof TreeFilter)) {
            showDiagrams = ((TreeFilter)filter).isShowDiagrams();
        	includeOthers = ((TreeFilter)filter).isIncludeOthers();
        }

        ModelElement3 element = getModelElement();
        Iterator<?> iter = ((Iterator<?>)element.subDiagramIterator());
        if (showDiagrams && iter != null) {
            while (iter.hasNext()) {
                Object obj = iter.next();
                // Only accepted sub-diagrams that do not yet have a node are added.
                if (acceptsChild(obj) && !containsElement(obj)) {
                    addSubdiagramChild(obj);
                }
            }
        }
        
        Iterator<?>	iterChildConcepts = ((CombinedFragment)element).childIterator("InteractionOperand");
        
        if(iterChildConcepts != null){
        	while (iterChildConcepts.hasNext()) {
        		ModelElement3 child = (ModelElement3)iterChildConcepts.next();
			   // An operand without a node is added here. The else branch runs for a classifier
			   // operand that already has a node, so its relationships are filled in on a later
			   // pass than the one that adds the operand.
			   if (!containsElement(child) && (!(child instanceof ModelRelationship) ) &&
           				(!(child instanceof RelationshipEnd2)))
        		      addModelChild(child);
			   else if(includeOthers && acceptsChild(child)&& (child instanceof Classifier) ){
				    Classifier cSourceClass = (Classifier)child;
				     
				     Iterator<?>	iterRels = (Iterator<?>)cSourceClass.fromRelationshipIterator();
				      
				     while (iterRels.hasNext()) {
				   	  Object oo = iterRels.next();
				   		  // Only relationships and associations that are not already children are
				   		  // added, so repeated passes do not duplicate them.
				   		  if ((oo instanceof ModelRelationship) && !containsElement(oo)){
			  		      addModelChild((ModelRelationship)oo);
				   		  }
				     }
				     iterRels = (Iterator<?>)cSourceClass.fromRelationshipEndIterator();
	        			while ( iterRels.hasNext() ) {
	        				Object  o = iterRels.next();
	        				if(o instanceof RelationshipEnd2){
	        					Association2  rE = ((RelationshipEnd2)o).getAssociation();
	        					if(!containsElement(rE))
	        					addModelChild(rE);
	        				}}}                
        		}
        }

        // The current filter is pushed to every child, old and new.
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            Object child = getChildAt(i);
            if (child instanceof BaseTreeNode) {
                ((BaseTreeNode)child).setFilter(filter);
            }
        }
    }
	
}
