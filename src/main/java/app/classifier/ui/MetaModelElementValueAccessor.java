/*
 * Value accessor that reads and writes model-element values on properties that are ModelProperty2
 * instances.
 */
package app.classifier.ui;

import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.ModelProperty2;

public class MetaModelElementValueAccessor implements ValueAccessor {
	final MultiValuePropertyEditor editor;

	protected MetaModelElementValueAccessor(MultiValuePropertyEditor editor) {
		super();
		this.editor = editor;
	}

	@Override
	public String[] getAllowModelTypes2(ModelProperty p) {
		// Casting through Object lets the compiler accept the cast; at run time it fails for any
		// property that is not a ModelProperty2.
		return ((ModelProperty2)(Object)p).getAllowModelTypes();
	}

	@Override
	public ModelElement3 getValue2(ModelProperty property) {
		return ((ModelProperty2)(Object)property).getMetaModelElementValue();
	}

	@Override
	public void setValue2(ModelProperty property, ModelElement3 mme) {
		((ModelProperty2)(Object)property).setValue(mme);
	}

}
