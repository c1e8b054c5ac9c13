package app.classifier.ui;

import java.awt.BorderLayout;

import javax.swing.JComboBox;
import javax.swing.JTextArea;

import app.dependents.ForwardingNotifier;
import app.dependents.PropertyEditor;
import app.i18n.LanguageManager;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.ModelRepository2;

/**
 * The editor of a whole-number property chosen from a list: the value is the index of the item
 * picked in a combo box, whose items are the descriptor's comma-separated "items". Below it a
 * read-only text area shows the help that {@link #getDescription} gives.
 */
public class IntSelectionPropertyWithHelpEditor extends BaseTextEditor {

	private static final long serialVersionUID = 1L;

	protected final JComboBox<String> comboBox = new JComboBox<String>();

	public IntSelectionPropertyWithHelpEditor(PropertyEditor propertyEditor, ModelRepository2 repository, ModelElement3 element) {
		super(propertyEditor, repository, element);
		String items = propertyEditor.getProperty("items");
		if (items != null) {
			for (String item : items.split(",")) {
				comboBox.addItem(LanguageManager.getInstance().translate(item.trim()));
			}
		}
		setLayout(new BorderLayout());
		label.setLabelFor(comboBox);
		add(comboBox, BorderLayout.NORTH);
		String description = getDescription();
		if (description != null) {
			JTextArea help = new JTextArea(description);
			help.setEditable(false);
			help.setLineWrap(true);
			help.setWrapStyleWord(true);
			add(help, BorderLayout.CENTER);
		}
		refresh();
	}

	/** The help shown under the choice; none here. */
	protected String getDescription() {
		return null;
	}

	/** The object the page edits: the diagram element it was opened for, else the model element. */
	public Object getEditedObject() {
		return getSelectedObject();
	}

	/** The index chosen now, written to the element or not. */
	public int getIntValue() {
		return comboBox.getSelectedIndex();
	}

	private int getStoredValue() {
		return editedProperty == null ? -1 : editedProperty.getIntValue();
	}

	@Override
	public void reset() {
		int value = getStoredValue();
		comboBox.setSelectedIndex(value >= 0 && value < comboBox.getItemCount() ? value : -1);
	}

	@Override
	public boolean hasChanges() {
		return editedProperty != null && getIntValue() != getStoredValue();
	}

	@Override
	public void save(ForwardingNotifier notifier) {
		ModelProperty property = editedProperty;
		notifier.forward(property);
		modelElement.setModelPropertyAsString(property.getName(), String.valueOf(getIntValue()));
	}

	@Override
	public void focusEditor() {
		comboBox.requestFocusInWindow();
	}
}
