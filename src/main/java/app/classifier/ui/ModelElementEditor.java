/*
 * Edits a property that holds a single model element: a read-only text field shows the element, a
 * browse button opens a selection dialog and a remove button clears the value. The chosen element
 * is kept in currentValue, apart from the model, until saveChanges writes it back. In the browse
 * flow the dialog gets an initial element, DialogCloseListener2 sets currentValue on OK, and the
 * property is put back to its value from before the dialog. hasChanges compares currentValue with
 * the stored value by identity.
 */
package app.classifier.ui;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import app.project.IconProvider;
import app.dependents.ComponentHost;
import app.dependents.Context;
import app.dependents.Context2;
import app.dependents.DiagramContainer;
import app.dependents.DiagramView2;
import app.dependents.Editor2;
import app.dependents.EditorComponent;
import app.dependents.EditorState;
import app.dependents.ElementWindowManager;
import app.dependents.ForwardingNotifier;
import app.dependents.GridBag;
import app.dependents.ModelPage;
import app.dependents.PropertyEditor;
import app.format.panel.ButtonBar;
import app.i18n.LanguageManager;
import app.model.ActivityNode;
import app.model.EventTrigger;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.model.Transition;
import app.field.EditableTextField;

public class ModelElementEditor extends AbstractModelPropertyEditor implements EditorComponent, Editor2 {
	
	/**
	 * Package-visible so FocusTextRunnable can focus it.
	 */
	EditableTextField textField;
	private JButton browseButton;
	private JButton removeButton;
	
	/**
	 * Passed to the element window manager when the browse dialog is created.
	 */
	private Context2 listener;

	ModelElement3 currentValue;

	@Override
	public void copyTo(EditorState copy) {
		// The copy must be a ModelElementEditor; its display is refreshed from this editor's
		// pending value, not from its own model.
		ModelElementEditor copyEditor = ( ModelElementEditor)copy;
		copyEditor.currentValue = currentValue;
		copyEditor.updateDisplay(currentValue);
	}

	public void setListener(Context2 listener) {
		this.listener = listener;
	}

	public ModelElementEditor(PropertyEditor propertyEditor, ModelRepository2 repository, ModelElement3 element) {
		super(propertyEditor, repository, element);
		
		// Layout must run first, because loadFromModel updates the text field and buttons that it
		// creates.
		buildLayout();
		setListener(propertyEditor.getListener());
		loadFromModel();
	}
	
	private void buildLayout() {
		setLayout(new GridBagLayout());

		// Four columns in one row: label, text field (the only column that takes extra width),
		// browse button and remove button.
		add(createLabel(), new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE,
			GridBag.INSETS, 0, 0));
		add(createTextField(), new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
			GridBag.INSETS, 0, 0));
		add(createBrowseButton(), new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE,
			GridBag.INSETS, 0, 0));
		add(createRemoveButton(), new GridBagConstraints(3, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE,
			new Insets(0, GridBag.GAP, 0, 0), 0, 0));
		
		new ButtonBar().alignButtons(new JComponent[] {
			browseButton, removeButton
		});
	}
	
	private Component createLabel() {
		return label;
	}

	private Component createTextField() {
		textField = new EditableTextField();

		textField.setEditable(false);

		label.setLabelFor(textField);

		return textField;
	}
	
	private Component createRemoveButton() {
		removeButton = new JButton(LanguageManager.getInstance().translate("Remove"));
		removeButton.setAlignmentX(.5f);
		removeButton.addActionListener(new RemoveActionListener3(this));
		return removeButton;
	}
	
	private Component createBrowseButton() {
		browseButton = new JButton(LanguageManager.getInstance().translate("..."));
		browseButton.addActionListener(new BrowseActionListener2(this));
		return browseButton;
	}

	final void browse() {
		// The dialog starts from the pending value; the stored value is kept so it can be restored
		// after the dialog writes to the property.
		ModelElement3 initialValue = currentValue;
		ModelElement3 oldValue = modelProperty.getValue();
		if(initialValue == null && modelProperty != null) {
			// With nothing pending, the dialog edits a newly created element of the first allowed
			// model type.
			String modelType = modelProperty.getAllowModelTypes()[0];
			initialValue = repository.createElement(modelType, false);
			if(getElement() instanceof Transition) {
				if(initialValue instanceof ActivityNode && "trigger".equals(modelProperty.getName())) {
					ActivityNode an =( ActivityNode)initialValue;
					ModelElement3 mme = an.getEvent();
					// a trigger must carry an event; replace any other kind with a call event
					if(mme != null && !(mme instanceof EventTrigger)) {
						EventTrigger eventTrigger =( EventTrigger)repository.createElement("EventTypeCall", false);
						an.setEvent(eventTrigger);
						mme.delete(null);
					}
				}
			}
		}
		ElementWindowManager windowManager = ElementWindowManager.getInstance();
		ModelPage page = getPage();
		DiagramContainer container = page.getDiagramContainer();
		// A page without its own diagram container uses its parent page's container.
		if(container == null) {
			container = page.getParentPage().getDiagramContainer();
		}
		DiagramView2 dialog = windowManager.createDialog(repository, initialValue, listener, container.getSelectedItems());
		if(dialog != null) {
			// The action listener is replaced only when one is already installed; the replacement
			// writes the initial element into the property.
			if(windowManager.getActionListener() != null) {
				windowManager.setActionListener(new SetValueActionListener(this, initialValue));
			}
			ComponentHost host = dialog.getHost();
			// The close listener needs the host so it can detach itself, and needs the old value
			// so it can restore it.
			host.addPropertyChangeListener(new DialogCloseListener2(this, initialValue, host, oldValue));
			windowManager.showDialog(dialog, SwingUtilities.getRoot(this), getDisplayName(), null, null, false);
		}
		// Runs as soon as showDialog returns and puts back the value read before browsing.
		modelProperty.setValue(oldValue);
	}

	final void remove() {
		// Only clears the pending value; the property itself is cleared when changes are saved.
		currentValue = null;
		refreshDisplay();
	}

	@Override
	public void focusTextField() {
		SwingUtilities.invokeLater(new FocusTextRunnable(this));
	}

	@Override
	public boolean validate(Context context) {
		return true;
	}

	private ModelElement3 pendingValue = null;

	@Override
	public void saveChanges(ForwardingNotifier notifier) {
		// The comparison is by identity, so an equal but distinct element still counts as a
		// change; the property is forwarded to the notifier before its value changes.
		if(modelProperty != null && currentValue != modelProperty.getValue()) {
			notifier.forward(modelProperty);
			// A pending element the repository does not contain is added before the property is
			// pointed at it.
			if(!repository.contains(currentValue)) {
				repository.add(currentValue);
			}
			modelProperty.setValue(currentValue);
		}
	}

	@Override
	public boolean hasChanges() {
		if(modelProperty != null && currentValue != modelProperty.getValue())
			return true;
		return false;
	}

	@Override
	public void loadFromModel() {
		// Without a property nothing is loaded and the display keeps its previous state.
		if(modelProperty != null) {
			currentValue = modelProperty.getValue();
			refreshDisplay();
		}
	}

	final void refreshDisplay() {
		updateDisplay(currentValue);
	}

	private void updateDisplay(ModelElement3 value) {
		String text = getDisplayText(value);
		textField.setText(text);
		textField.setCaretPosition(0);
		// Remove is usable only while a value is pending; when it is disabled, focus moves to the
		// browse button.
		removeButton.setEnabled(currentValue != null);
		if(!removeButton.isEnabled())
			browseButton.requestFocus();
	}

	/**
	 * An action or event shows the type name of its actionType or eventType child, a guard shows
	 * its expression text, and other elements show their nickname. A null value, or an action or
	 * event lacking that child, yields null text.
	 */
	public String getDisplayText(ModelElement3 value) {
		String text = null;
		if(value != null) {
			String type = value.getModelType();
			if("Action".equals(type)) {
				value = value.getModelPropertyAsCompositeMetaModelElement("actionType");
				if(value != null)
					text = IconProvider.getInstance().getTypeName(value.getModelType(), true);
			}
			else if("Event".equals(type)) {
				value = value.getModelPropertyAsCompositeMetaModelElement("eventType");
				if(value != null)
					text = IconProvider.getInstance().getTypeName(value.getModelType(), true);
			}
			else if("Guard".equals(type)) {
				text = value.getModelPropertyAsString("expression");
			}
			else
				text = value.getNickname();
		}
		return text;
	}

	public void disableButtons() {
		browseButton.setEnabled(false);
		removeButton.setEnabled(false);
	}
	
}
