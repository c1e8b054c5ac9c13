/*
 * Value accessor for properties that are ModelPropertyReference instances; each method casts the
 * property and hands it the allowed-type lookup, the read or the write. Any other property type
 * fails the cast.
 */
package app.classifier.ui;

import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.ModelPropertyReference;

class ReferenceValueAccessor implements ValueAccessor {
	final MultiValuePropertyEditor editor;

ReferenceValueAccessor(MultiValuePropertyEditor editor) {
	super();
	this.editor = editor;
}

	@Override
	public String[] getAllowModelTypes2(ModelProperty p) {
		return ((ModelPropertyReference)p).getAllowModelTypes();
	}

	@Override
	public ModelElement3 getValue2(ModelProperty property) {
		return ((ModelPropertyReference)property).getValue();
	}

	@Override
	public void setValue2(ModelProperty property, ModelElement3 mme) {
		((ModelPropertyReference)property).setValue(mme);
	}

}
