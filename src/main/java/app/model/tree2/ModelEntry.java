/*
 * Root element returned by ModelFactory.createRootElement. It is a Dialog2 bound to its holder,
 * with a no-op initialize and setters for label, parent, flag index and name that forward
 * unchanged.
 */
package app.model.tree2;

import app.codesync.CodeElementHolder;
import app.names.Dialog2;

public class ModelEntry extends Dialog2 {

	ModelEntry(CodeElementHolder codeElementHolder) {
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
	public void setName(String name) {
		super.setName(name);
	}
}
