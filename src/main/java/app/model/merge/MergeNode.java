/*
 * Base of the merge-view tree nodes. Each node holds its current definition along with theirs and
 * ancestor definitions. Its change and conflict kinds decide whether it shows as a leaf or as an
 * expandable entry. Subclasses supply how definitions are compared, valued and labelled; getName,
 * getPath and getType all go through getLabel. merge folds another node's change into this one:
 * the first change replaces the current definition, and a second one turns into a conflict.
 */
package app.model.merge;

import app.model.ModelDefinition;

public abstract class MergeNode extends ViewNode{
	private ModelDefinition current;
	private ModelDefinition theirs;
	private ModelDefinition ancestor;
	private boolean changed;
	private static final String SEPARATOR = ":";

	public MergeNode(ViewBuilder owner, ParentNode parent) {
		super(owner, parent);
	}
	
	public void setLabel(String newLabel){
		current.setName(newLabel);
	}

	public void setChanged(boolean changed) {
		this.changed = changed;
		
	}
	
	public String getId() {
		return current.getName();
	}
	
	/**
	 * Joins names from the root down with ':'. For example, root "a", child "b" and grandchild "c"
	 * give "a:b:c".
	 */
	public String getPath3() {
		
		String path;
		ParentNode pnode = getParent();
		if(pnode!=null){
			path = pnode.getPath3()+SEPARATOR+current.getName();
		}else{
			path = current.getName();
		}
		
		return path;
	}
	
	public Object getValue() {
		return current;
	}
	
	public ModelDefinition getCurrent() {
		return current;
	}

	/** The current definition, under the name the view builder uses. */
	public ModelDefinition getConfig() {
		return current;
	}

	public void setCurrent(ModelDefinition current) {
		this.current = current;
		
	}

	public void setTheirs(ModelDefinition theirs) {
		this.theirs = theirs;
	}

	public ModelDefinition getTheirs() {
		return theirs;
	}
	
	public void setAncestor(ModelDefinition ancestor) {
		this.ancestor = ancestor;
	}

	public ModelDefinition getAncestor() {
		return ancestor;
	}

	/**
	 * Only an incoming change (not 'N') has any effect. An unchanged node takes the incoming kind
	 * and definition and is hidden. A node that is already changed records the incoming kind as
	 * its conflict, keeps the incoming definition as its ancestor, and stores the incoming
	 * parent's name as its old label.
	 */
	public void merge(MergeNode node){
		char ck = node.getChangeKind();
		if(ck!='N'){
			if(getChangeKind()=='N'){
				setChangeKind(node.getChangeKind());
				current = node.getCurrent();
				setHidden(true);
			}else{
				setConflictKind(ck);
				ancestor = node.getCurrent();
				ParentNode forNode = node.getParent();
				if(forNode!=null){
					ModelDefinition forModel = forNode.getCurrent();
					if(forModel!=null){
						setLabelOld(forModel.getName());
					}
				}
				changed = true;
			}
		}
	}
	
	/**
	 * Only nodes that carry both a change and a conflict can be leaves. A delete against any other
	 * edit is a leaf, and so is any other edit against a delete; two deletes are not. Change 'M'
	 * with conflict 'M' returns isAddedLocally directly. Other matching edits fall through to the
	 * both-changed check.
	 */
	public boolean isLeaf(){
		if(conflictKind!='N' && changeKind!='N'){
			if(changeKind=='A'){
				
				if(conflictKind=='A'
				||conflictKind=='U'
				||conflictKind=='M'){
				}else if(conflictKind=='D'){
					
					return true;
				}
			}else if(changeKind=='U'){

				if(conflictKind=='A'
				||conflictKind=='U'
				||conflictKind=='M'){
				}else if(conflictKind=='D'){
					
					return true;
				}
			}else if(changeKind=='M'){
				
				if(conflictKind=='A'
				||conflictKind=='U'){
				}else	if(conflictKind=='M'){
					return isAddedLocally();
				}else if(conflictKind=='D'){
					
					return true;
				}
			}else if(changeKind=='D'){
				
				if(conflictKind=='A'){
					return true;
				}else if(conflictKind=='U'){
					return true;
				}else if(conflictKind=='M'){
					return true;
				}else if(conflictKind=='D'){
				}
			}
			
			if(changeKind!='D'
			&& conflictKind!='D'
			&& isBothChanged()) return true;
		}
		
		return false;
	}
	
	/**
	 * True when current and theirs each differ from a non-null ancestor value and from each other.
	 * Example: ancestor "a", current "b" and theirs "c" give true, while theirs "b" gives false.
	 */
	private boolean isBothChanged(){
		
		if(ancestor!=null){
			String v0 = getValue(ancestor);
			String v1 = getValue(current);
			if(v0!=null && !v0.equals(v1)){
				String v2 = getValue(theirs);

				//bothadd되었을 경우 ancestor를 기준으로 다를경우만 판단함
				if(v1!=null && !v1.equals(v2) && !v0.equals(v2)){
					return true;
				}
			}
		}
		
		return false;
	}

	/**
	 * With no old label, any node that has a parent counts. With an old label, the node counts
	 * when it has no parent or when the parent's current name differs, for example old label "x"
	 * under a parent named "y".
	 */
	private boolean isAddedLocally(){
		
		String lo = getLabelOld();
		ParentNode pnode = getParent();
		if(lo==null){
			if(pnode!=null) return true;
		}else{
			if(pnode!=null) return !getLabelOld().equals(getParent().getCurrent().getName());
			else return true;
		}
		
		return false;
	}

	/**
	 * Reports the changed flag set by merge or setChanged, not whether the node has children.
	 */
	public boolean isContainer(){
		return changed;
	}
	
	public String getDisplayName() {
		return current.getValue();
	}
	
	public boolean isExpandable() {
		if(isChangedOnMerged()){
			return true;
		}else if(isChangedOnBase()){
			return true;
		}
		return false;
	}
	
	/**
	 * Applies only to shown nodes. A 'U' change counts only when theirs and current really differ;
	 * any other kind except 'N' always counts.
	 */
	private boolean isChangedOnMerged(){
		if(isShown()){
			if(changeKind=='N'){
				return false;
			}else if(changeKind=='U'){
				return isDifferent(theirs,current);
			}
			return true;
		}else{
			return false;
		}
	}
	
	/**
	 * For hidden nodes the change kind is judged the same way. For shown nodes the conflict kind
	 * is judged instead, with 'U' comparing theirs against the ancestor.
	 */
	private boolean isChangedOnBase(){
		if(!isShown()){
			if(changeKind=='N'){
				return false;
			}else if(changeKind=='U'){
				return isDifferent(theirs,current);
			}
			return true;
		}else{
			if(conflictKind=='N'){
				return false;
			}else if(conflictKind=='U'){
				return isDifferent(theirs,ancestor);
			}
			return true;
		}
	}
	
	protected abstract boolean isDifferent(ModelDefinition model1, ModelDefinition model2);	
	
	protected abstract String getValue(ModelDefinition value);
	
	protected abstract String getLabel(ModelDefinition value);

	public String getName() {
		return getLabel(getCurrent());
	}
	
	public String getPath() {
		return getLabel(getTheirs());
	}
	
	/**
	 * Shown nodes take their type from the ancestor's label and hidden ones from the current
	 * definition's label; with no definition the type is null.
	 */
	public String getType(){
		ModelDefinition value;
		if(isShown()){
			value = getAncestor();
		}else{
			value = getCurrent();
		}
		
		if(value!=null){
			return getLabel(value);
		}
		return null;
	}
}
