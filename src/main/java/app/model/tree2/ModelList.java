/*
 * Field element returned by ModelFactory.createFieldElement. It is a Button2 bound to its holder
 * that forwards label, parent, flag index, field type and value to the superclass unchanged.
 */
package app.model.tree2;

import app.codesync.CodeElementHolder;
import app.model3.AttributeSynch;
import app.names.Button2;

public class ModelList extends Button2 {

	ModelList(CodeElementHolder codeElementHolder) {
		super(codeElementHolder);

	}

	@Override
	public void initialize() {

	}

	@Override
	public void setLabel(String label) {
		super.setLabel(label);
	}

	@Override
	public void setParentElement(app.model3.ModelElement2 parent) {
		super.setParentElement(parent);
	}

	@Override
	public void setFlagIndex(int flagIndex) {
		super.setFlagIndex(flagIndex);
	}

	@Override
	public void setFieldType(AttributeSynch field) {
		super.setFieldType(field);
	}

	@Override
	public void setValue(Object value) {
		super.setValue(value);
	}

	/** The source key (getSourceKey), under the name the JDT synchronizer sets it by. */
	public String getKey() {
		return getSourceKey();
	}

	/**
	 * Passes the value to setSourceKey, the counterpart of the getSourceKey call that getKey
	 * makes.
	 */
	public void setKey(String value) {
		setSourceKey(value);
	}
}
