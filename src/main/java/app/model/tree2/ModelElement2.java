/*
 * Class element made by ModelFactory.createClassElement. It adds a dirty flag to Base, plus a bulk
 * add and a remove-first helper over Base's attribute list. Most overrides forward unchanged to
 * Base.
 */
package app.model.tree2;

import app.codesync.CodeElementHolder;
import app.model3.DataTypeSynch;
import app.model3.NamespaceSynch;
import app.flags.DirtyAware;
import app.names.Base;

public class ModelElement2 extends Base implements DirtyAware {
	
	/**
	 * Starts as false and changes only through setDirty; no other method in this class sets or
	 * clears it.
	 */
	private boolean dirty3 = false;
	
	ModelElement2(CodeElementHolder elementHolderHolder){
		super(elementHolderHolder);
	}
	
	@Override
	public void prepare(){
		
	}

	public void setDirty(boolean dirty) {
		dirty3 = dirty;
	}

	public boolean isDirty() {
		return dirty3;
	}

	@Override
	public void setName(String name) {
		super.setName(name);
	}

	@Override
	public void setTitle(String title) {
		super.setTitle(title);
	}



	@Override
	public void setParentElement(app.model3.ModelElement2 isParent) {
		super.setParentElement(isParent);
	}

	/**
	 * Adds the given super type (a namespace synch, kept with the class's operations).
	 */
	public void attach(NamespaceSynch parent) {
		super.addOperation(parent);
	}

	@Override
	public void setFlagIndex(int flagIndex) {
		super.setFlagIndex(flagIndex);
	}



	@Override
	public void addAttribute(DataTypeSynch attribute) {
		super.addAttribute(attribute);
	}



	@Override
	public boolean removeAttribute(DataTypeSynch attribute) {

		return super.removeAttribute(attribute);
	}



	/**
	 * Goes through getAttribute(0), so it relies on at least one attribute being present.
	 */
	public void removeFirstChild() {
		super.removeAttribute(super.getAttribute(0));
	}
	
	/**
	 * Adds the attributes in array order, each through Base.addAttribute; a null array throws
	 * NullPointerException from the for-each.
	 */
	public void addAttributes(DataTypeSynch[] inAttributes){
		for (DataTypeSynch attribute : inAttributes) {
			super.addAttribute(attribute);
		}
	}

	/** The source key (getSourceKey), under the name the JDT synchronizer sets it by. */
	public String getKey() {
		return getSourceKey();
	}

	public void setKey(String value) {
		setSourceKey(value);
	}
}
