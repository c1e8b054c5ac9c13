/*
 * Keeps child ModelItems for a slot that can nest other slots. The child list is created only on
 * the first addChild. A composite counts as conflicted when its own slot is conflicted or any
 * direct child is, and because children may themselves be composites, the check reaches the whole
 * subtree.
 */
package app.model.merge;

import java.util.ArrayList;

abstract class CompositeElement extends Slot{
	
	private ArrayList children;

	public CompositeElement( LogicalViewMerger owner, CompositeElement pSlot ) {
		super( owner, pSlot );
	}
	
	public int childCount(){
		if(children!=null) return children.size();
		return 0;
	}

	/**
	 * Returns a new array, so callers may add or remove children while walking it. Returns null,
	 * not an empty array, when no child was ever added.
	 */
	public ModelItem[] getChildren(){
		
		if(children!=null)
			return (ModelItem[])children.toArray(new ModelItem[children.size()]);
		return null;
	}

	public void addChild(ModelItem node){
		if(children==null) children = new ArrayList();
		children.add(node);
	}

	public void removeChild(ModelItem node){
		if(children!=null) children.remove(node);
	}
	
	public boolean isConflicted() {
		
		if(super.isConflicted()) return true;
		
		ModelItem[] dchilds = getChildren();
		if(dchilds!=null){
			
			for(ModelItem mitem : dchilds){
				if(mitem.isConflicted()) return true;
			}
		}
		return false;
	}
}
