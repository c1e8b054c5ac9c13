/*
 * Enum-constant element returned by ModelFactory.createEnumConstElement. It is an Editor2 bound to
 * its holder, with a no-op initialize and overrides that forward label text, parent, flag index
 * and parameter type unchanged.
 */
package app.model.tree2;

import app.codesync.CodeElementHolder;
import app.model3.ParameterSynch;
import app.names.Editor2;

public class ModelTerm extends Editor2 {

	ModelTerm(CodeElementHolder codeElementHolder) {
		super(codeElementHolder);
	}

	@Override
	public void initialize() {
			
	}

	@Override
	public void setLabelText(String label) {
		super.setLabelText(label);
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
	public void setType(ParameterSynch param){
		super.setType(param);
	}
}
