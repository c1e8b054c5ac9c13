/*
 * Property node that holds no value of its own: on every call it reads or writes a named integer
 * property on a ModelElement3, so both the display text and the value reflect the model's current
 * number.
 */
package app.property;

import app.model.ModelElement3;
import app.diagram2.PropertySource;
import app.undo.CompoundEdit;

/**
 * Property node of integer value associated with marked model element.
 */
public class ModelIntegerProperty extends ElementProperty {

	private final ModelElement3 modelElement;

	private final String propertyName;

	public ModelIntegerProperty(PropertySource model, ElementProperty editor, String name, String description, ModelElement3 modelElement, String propertyName) {
		super(model, editor, name, description, Integer.class, null, null, null);
		this.modelElement = modelElement;
		this.propertyName = propertyName;
	}

	private int getModelInt() {
		return modelElement.getModelPropertyAsInt(propertyName);
	}

	@Override
	public String getDisplayValue() {
		return "" + getModelInt();
	}

	@Override
	public Object getValue() {
		return new Integer(getModelInt());
	}

	@Override
	public void setValue(Object object) {
		// Writes are skipped entirely while the model filter reports unfiltered, and a null value
		// is ignored.
		if (app.model.helpers.ModelFilter.getInstance().isUnfiltered()) {
			return;
		}
		if (object != null) {
			CompoundEdit compoundEdit = new CompoundEdit();
			// The history entry is recorded before the new int is stored, and both steps happen
			// inside one compound edit that is committed afterwards.
			compoundEdit.begin(0);
			app.ui.undo.CommandHistory.getInstance().recordPropertyChange(modelElement, propertyName);
			modelElement.setModelPropertyAsInt(propertyName, ((Integer) object).intValue());
			compoundEdit.commit();
		}
	}

	@Override
	public boolean hasValue() {
		return true;
	}
}
