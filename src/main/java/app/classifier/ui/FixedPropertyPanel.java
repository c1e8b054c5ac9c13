/*
 * Composite property editor that differs from its parent only by answering true from isFixed; the
 * effect of that answer lies in the superclass.
 */
package app.classifier.ui;

import app.dependents.PropertyEditor;
import app.model.ModelElement3;
import app.model.ModelRepository2;

/**
 * Component used in browsing an object's properties.
 */
public class FixedPropertyPanel extends CompositeMetaModelElementPropertyEditor {

	public FixedPropertyPanel(
		PropertyEditor info,
		ModelRepository2 modelHandler,
		ModelElement3 modelElement) {

		super(info, modelHandler, modelElement);
	}
	
	@Override
	protected boolean isFixed() {
		return true;
	}
}
