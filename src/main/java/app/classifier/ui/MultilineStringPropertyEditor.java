package app.classifier.ui;

import java.awt.BorderLayout;

import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import app.dependents.ForwardingNotifier;
import app.dependents.PropertyEditor;
import app.model.ModelElement3;
import app.model.ModelRepository2;

/**
 * The editor of a string property that runs over several lines: a wrapping text area, loaded from
 * the element and written back to it when the page applies its changes.
 */
public class MultilineStringPropertyEditor extends BaseTextEditor {

	private static final long serialVersionUID = 1L;

	protected final JTextArea textArea = new JTextArea(3, 20);

	public MultilineStringPropertyEditor(PropertyEditor propertyEditor, ModelRepository2 repository, ModelElement3 element) {
		super(propertyEditor, repository, element);
		setLayout(new BorderLayout());
		label.setLabelFor(textArea);
		textArea.setLineWrap(true);
		textArea.setWrapStyleWord(true);
		add(new JScrollPane(textArea), BorderLayout.CENTER);
		refresh();
	}

	private String getDisplayValue() {
		return editedProperty == null ? null : editedProperty.getValueAsString();
	}

	@Override
	public boolean isMultiline() {
		return true;
	}

	@Override
	public void loadFromModel() {
		textArea.setText(getDisplayValue());
	}

	@Override
	public boolean hasChanges() {
		return editedProperty != null && !valuesMatch(textArea.getText(), getDisplayValue());
	}

	@Override
	public void saveChanges(ForwardingNotifier notifier) {
		notifier.forward(editedProperty);
		modelElement.setModelPropertyAsString(editedProperty.getName(), textArea.getText());
	}

	@Override
	public void focusEditor() {
		textArea.requestFocusInWindow();
	}
}
