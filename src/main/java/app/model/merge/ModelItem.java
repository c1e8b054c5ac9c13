/*
 * Common base of the slot tree. Each item records the merger that built it and its parent
 * composite, and buildLogicalView rewrites that parent when it moves items between trees. A plain
 * item never reports a conflict.
 */
package app.model.merge;

abstract class ModelItem{
	

	final LogicalViewMerger owner;
	private CompositeElement parent;

	public ModelItem( LogicalViewMerger owner, CompositeElement pSlot){
		
		this.owner = owner;
		this.parent = pSlot;
	}
	
	public CompositeElement getParent(){
		return parent;
	}

	public void setParent(CompositeElement pparent){
		this.parent = pparent;
	}
	
	public abstract Object getContent();
	
	public boolean isConflicted() {
		return false;
	}
}
