package app.classifier.ui;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JOptionPane;
import javax.swing.JTextField;

import app.dependents.ForwardingNotifier;
import app.dependents.PropertyEditor;
import app.model.ExpressionProperty;
import app.model.ModelElement3;
import app.model.ModelRepository2;

/**
 * The editor of a string property on a specification page: a text field beside the property's
 * label, loaded from the element and written back to it when the page applies its changes. The
 * element's name goes through {@link #applyNickname}, which editors of the name override.
 */
public class StringPropertyEditor extends BaseTextEditor {

	private static final long serialVersionUID = 1L;

	/** The name of the property that holds an element's name. */
	private static final String NAME = "name";

	protected final JTextField textField = new JTextField();

	/** The description of the edited property on its page. */
	protected final PropertyEditor propertyEditor;

	public StringPropertyEditor(PropertyEditor propertyEditor, ModelRepository2 repository, ModelElement3 element) {
		super(propertyEditor, repository, element);
		this.propertyEditor = propertyEditor;
		setLayout(new BorderLayout());
		label.setLabelFor(textField);
		add(createComponent(), BorderLayout.CENTER);
		refresh();
	}

	/** The text in the field now, written to the element or not. */
	public String getText() {
		return textField.getText();
	}

	/** What the editor shows: the text field. */
	protected Component createComponent() {
		return textField;
	}

	/** Shows the value without writing it to the element, as when the element changed elsewhere. */
	public void setValue(String value) {
		textField.setText(value);
	}

	/** The text the field shows for the element: the property's value. */
	protected String getDisplayValue() {
		return editedProperty == null ? null : editedProperty.getValueAsString();
	}

	@Override
	public void reset() {
		setValue(getDisplayValue());
	}

	@Override
	public boolean hasChanges() {
		return editedProperty != null && !valuesMatch(textField.getText(), getDisplayValue());
	}

	@Override
	public void save(ForwardingNotifier notifier) {
		if (NAME.equals(editedProperty.getName())) {
			applyNickname(notifier, textField.getText(),
					editedProperty instanceof ExpressionProperty ? (ExpressionProperty) editedProperty : null);
		} else {
			notifier.forward(editedProperty);
			modelElement.setModelPropertyAsString(editedProperty.getName(), textField.getText());
		}
	}

	/** Gives the element the name typed, telling the notifier of the property first. */
	protected void applyNickname(ForwardingNotifier notifier, String nickname, ExpressionProperty expressionProperty) {
		notifier.forward(editedProperty);
		modelElement.setModelPropertyAsString(editedProperty.getName(), nickname);
	}

	/** The field shows the value and takes no typing. */
	protected void disableEditing() {
		textField.setEditable(false);
	}

	/** Asks the user whether the element is to stay without a name. */
	protected boolean confirmEmptyName(Component parent, ModelElement3 element) {
		return JOptionPane.showConfirmDialog(parent, "Leave " + element.getModelType() + " without a name?", "Empty Name",
				JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION;
	}

	@Override
	public void focusEditor() {
		textField.requestFocusInWindow();
	}
}
