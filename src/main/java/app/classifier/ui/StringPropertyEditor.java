package app.classifier.ui;

import java.awt.BorderLayout;

import javax.swing.JTextField;

import app.dependents.ForwardingNotifier;
import app.dependents.PropertyEditor;
import app.model.ModelElement3;
import app.model.ModelRepository2;

/**
 * The editor of a string property on a specification page: a text field beside the property's
 * label, loaded from the element and written back to it when the page applies its changes.
 */
public class StringPropertyEditor extends BaseTextEditor {

	private static final long serialVersionUID = 1L;

	private final JTextField field = new JTextField();

	public StringPropertyEditor(PropertyEditor propertyEditor, ModelRepository2 repository, ModelElement3 element) {
		super(propertyEditor, repository, element);
		setLayout(new BorderLayout());
		label.setLabelFor(field);
		add(field, BorderLayout.CENTER);
		refresh();
	}

	/** Shows the value without writing it to the element, as when the element changed elsewhere. */
	public void setValue(String value) {
		field.setText(value);
	}

	@Override
	public void reset() {
		setValue(editedProperty == null ? null : editedProperty.getValueAsString());
	}

	@Override
	public boolean hasChanges() {
		String stored = editedProperty == null ? null : editedProperty.getValueAsString();
		return editedProperty != null && !field.getText().equals(stored == null ? "" : stored);
	}

	@Override
	public void save(ForwardingNotifier notifier) {
		notifier.forward(editedProperty);
		modelElement.setModelPropertyAsString(editedProperty.getName(), field.getText());
	}

	@Override
	public void focusEditor() {
		field.requestFocusInWindow();
	}
}
