/*
 * Merge node with an ordered list of child view nodes, created on the first add. With no children,
 * childCount is zero and getChildren returns null.
 */
package app.model.merge;

import java.util.ArrayList;

public abstract class ParentNode extends MergeNode{

	private ArrayList children;

	public ParentNode(ViewBuilder owner, ParentNode parent) {
		super(owner, parent);
	}

	public boolean hasChild(ViewNode node){
		if(children!=null) return children.contains(node);
		return false;
	}
	
	public int childCount(){
		if(children!=null) return children.size();
		return 0;
	}

	public ViewNode[] getChildren(){
		
		// Returns a new array, so callers can change the children while walking the result.
		if(children!=null)
			return (ViewNode[])children.toArray(new ViewNode[children.size()]);
		return null;
	}

	/** The children the conflict tree lists under this node. */
	public ViewNode[] isAddedLocally(){
		// Returns the same new array as getChildren, or null when there are no children.
		return getChildren();
	}

	public void addChild(ViewNode node){
		if(children==null) children = new ArrayList();
		children.add(node);
	}

	public void removeChild(ViewNode node){
		if(children!=null) children.remove(node);
	}
	
	/**
	 * Adds nothing to the inherited leaf decision.
	 */
	public boolean isLeaf(){
		
		if(super.isLeaf()) {
			return true;
		}
		
		return false;
	}
}
