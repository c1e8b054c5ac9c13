/*
 * Shows a classifier container in the explorer tree. Its children are diagram nodes for each type
 * name that resolves in the repository's concepts, followed by its associations and rule owners.
 * createChildren updates an existing child list in place and prunes children that are no longer
 * accepted, while loadChildren discards the list and builds it again. Both read the same three
 * sources from the container, and isLeaf checks those sources directly instead of the node's
 * current children.
 */
package app.evneren;

import java.util.Enumeration;
import java.util.Vector;

import app.galriza.DiagramModeSetting2;
import app.diagram.Diagram2;
import app.model.Association;
import app.model.AssociationSet;
import app.model.ClassifierContainer;
import app.model.Column2;
import app.model.RuleOwner;
import app.model.RuleOwnerSet;

public class ClassifierNode extends app.evneren.ElementTreeNode {

	public ClassifierNode(Column2 concept, DiagramModeSetting2 ds ) {
		super(concept, ds);		
	}

	@Override
	protected void createChildren() {
		if (!hasChildList()) {
			// No child list, do nothing
			return;
		}

		// Remove the children that are no longer accepted, together with their locked sub-nodes.
		Vector<BaseTreeNode> unwantedChildren = new Vector<BaseTreeNode>();

		// Unaccepted children are gathered first and removed in a second loop, so the child list
		// is not changed while it is being enumerated.
		Enumeration<?> existingChildren = super.children();
		while (existingChildren.hasMoreElements()) {
			Object obj = existingChildren.nextElement();
			if (obj instanceof BaseTreeNode) {
				BaseTreeNode btn = (BaseTreeNode)obj;
				if (!acceptsChild(btn.getUserObject())) {
					unwantedChildren.addElement(btn);
				}
			}
		}

		for (BaseTreeNode btn : unwantedChildren) {
			remove(btn);
			
			if ( btn.modelElement != null ) {
				
				// Locked sub-nodes that belong to a removed child's element are removed from this
				// node as well.
				LockedElementNode[] subNodes = lockedNodesFor(btn.modelElement);
			
				for ( int i = 0; i < subNodes.length; i++ )
					remove(subNodes[i]);
			}
			
		}
		
		ClassifierContainer concept = (ClassifierContainer)getModelElement();
		
		String[] typeNames = concept.getTypeNames();
		AssociationSet associationSet = concept.getAssociationSet();
		RuleOwnerSet ruleOwnerSet = concept.getRuleOwnerSet();
		
		if ( typeNames != null ) {
			
			for (int i = 0; i < typeNames.length; i++ ) {
				String id = typeNames[i];
				
				// Each type name is looked up as a concept id, and names with no matching concept
				// are skipped.
				Diagram2 typeConcept = concept.getModelRepository().getConcepts().findConcept(id);
				if (typeConcept != null)
					addConcept(typeConcept);
			}
		}
		
		
		Association[] associationArr = associationSet.getAssociations();
		for ( int i = 0; i < associationArr.length; i++ )
			addModelChild(associationArr[i]);

		RuleOwner[] ownerArr = ruleOwnerSet.getRuleOwners();		
		for ( int i = 0; i < ownerArr.length; i++ )
			addModelChild(ownerArr[i]);
		
		
		// The current filter is pushed to every child, including those kept from before this pass.
		int childCount = getChildCount();
		for (int i = 0; i < childCount; i++) {
			Object child = getChildAt(i);
			if (child instanceof BaseTreeNode)
				((BaseTreeNode)child).setFilter(filter);
		}

	}
	
	/**
	 * Rebuilds all child nodes of this node.
	 */
	@Override
	protected synchronized void loadChildren() {
		// Suspension is lifted while the children are rebuilt, and the finally block restores the
		// earlier state even if the rebuild throws.
		boolean suspendState = context.isSuspended();
		try {
			context.setSuspended(false);

			// The old children are released and a fresh list is created before anything is added.
			releaseChildren();
			createChildList();

			ClassifierContainer concept = (ClassifierContainer)getModelElement();
			
			String[] typeNames = concept.getTypeNames();
			AssociationSet associationSet = concept.getAssociationSet();
			RuleOwnerSet ruleOwnerSet = concept.getRuleOwnerSet();
			
			if ( typeNames != null  ) {
				
				for (int i = 0; i < typeNames.length; i++ ) {
					String id = typeNames[i];

					Diagram2 typeConcept = concept.getModelRepository().getConcepts().findConcept(id);
					if (typeConcept != null)
						addConcept(typeConcept);
				}
			}
			
			Association[] associationArr = associationSet.getAssociations();
			for ( int i = 0; i < associationArr.length; i++ )
				addModelChild(associationArr[i]);
			
			RuleOwner[] ownerArr = ruleOwnerSet.getRuleOwners();		
			for ( int i = 0; i < ownerArr.length; i++ )
				addModelChild(ownerArr[i]);
			
			
			// Mark this node as fully loaded
			childrenLoaded = true;
		}
		finally {
			context.setSuspended(suspendState);
		}
	}

	/** Adds the node of a type concept (a diagram) under the container. */
	protected void addConcept(Diagram2 concept) {
		// When the factory returns null for a diagram, that concept is left out of the tree.
		BaseTreeNode node = NodeFactory2.getInstance().createDiagramNode(concept, context);
		if (node != null) {
			node.setParent(this);
			addChildSorted(node);
			node.setListener(getListener());
			node.setFilter(filter);
		}
	}

	@Override
	public String getDisplayName() {
	    ClassifierContainer cc = (ClassifierContainer)getModelElement();
	    // A container without an owner shows an empty label; otherwise the owner's namer supplies
	    // the name.
	    return (cc.getOwner() != null) ? cc.getOwner().getNamer().nameOf(cc) : "";
	}
	
	@Override
	public boolean isLeaf() {
		ClassifierContainer concept = (ClassifierContainer)getModelElement();
		
		String[] typeNames = concept.getTypeNames();
		AssociationSet associationSet = concept.getAssociationSet();
		RuleOwnerSet ruleOwnerSet = concept.getRuleOwnerSet();

		// For example, a null or empty type name array with empty association and rule owner sets
		// gives a leaf, while a single association makes it a non-leaf.
		return (typeNames == null || typeNames.length == 0)
				&& associationSet.isMetaModelElementEmpty()
				&& ruleOwnerSet.isMetaModelElementEmpty();
	}

}
