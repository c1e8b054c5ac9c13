package app.classifier.ui;

import app.dependents.ForwardingNotifier;
import app.dependents.PropertyEditor;
import app.model.BooleanProperty;
import app.model.ModelElement3;
import app.model.ModelRepository2;

/**
 * The editor of a boolean property on a specification page: the check box of the read-only
 * editor, which the user ticks, and whose state is written to the element when the page applies
 * its changes.
 */
public class BooleanPropertyEditor extends CheckBoxEditor {

	private final BooleanProperty property;

	public BooleanPropertyEditor(PropertyEditor editor, ModelRepository2 repository, ModelElement3 element) {
		super(editor, repository, element);
		property = (BooleanProperty) element.getModelPropertyByName(editor.getPropertyName());
		checkBox.setEnabled(property != null);
	}

	@Override
	public boolean isModified() {
		return property != null && property.getValue().booleanValue() != isChecked();
	}

	@Override
	public void apply(ForwardingNotifier notifier) {
		if (isModified()) {
			notifier.forward(property);
			property.setValue(isChecked());
		}
	}
}
