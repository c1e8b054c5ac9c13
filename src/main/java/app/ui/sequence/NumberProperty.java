/*
 * Edits a sequence property as plain text. createComponent seeds a ModelTextField from the stored
 * value, and applyValue writes the field's text back as a string, recording the old property for
 * undo first. Editing is allowed only where AccessControl permits changes to the model.
 */
package app.ui.sequence;

import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.awt.event.KeyListener;

import javax.swing.JComponent;
import javax.swing.event.DocumentListener;

import app.access.AccessControl;
import app.model.DBSequence;
import app.undo4.FocusUndoAware;
import app.undo4.UndoManager2;

public class NumberProperty extends SequenceProperty {

	public NumberProperty(DBSequence model, String key, String label, PropertyTable2 control) {
		super(model, key, label, control);
	}

	/* Component support. */

    @Override
    public JComponent createComponent(FocusUndoAware owner, KeyListener keyListener, DocumentListener documentListener, ActionListener actionListener, FocusListener focusListener) {

		String s = getInitialText();

		// Null or whitespace-only text, such as three spaces, gives an empty field; other text
		// keeps its spaces.
		if(s == null || s.trim().length() == 0) {
			s = "";
		}

		JComponent editor;

		// When the stored text is empty or blank, the field opens empty, so a later apply
		// does not store other text unless the user changes it.
		editor = new ModelTextField(s, owner, keyListener, documentListener, focusListener);

    	return editor;
    }

    protected String getInitialText() {
    	return getValue();
    }

	@Override
	public String readValue() {
    	return getModel().getModelPropertyAsString(getKey());
    }

    @Override
    public boolean isUnspecified() {

    	String s = getInitialText();

    	// Uses the same blank test as createComponent, so a property counts as unspecified exactly
    	// when it would open as an empty field.
    	return s == null || s.trim().length() == 0;
    }

	@Override
	protected boolean isEditable() {
		return AccessControl.canModify(getModel());
	}

	@Override
	public void applyValue(JComponent editor) {

   		String s;
   		DBSequence m;
   		String k;
   		UndoManager2 u;

   		// The cast expects the editor built by createComponent.
   		s = ((ModelTextField)editor).getText();
   		m = getModel();
   		k = getKey();

   		u = UndoManager2.getCurrent();

   		// The old property is recorded only when a current manager exists, is enabled and is not
   		// running; otherwise the value is set with no undo record.
   		if(u != null && u.isEnabled() && !u.isRunning()) {
   			u.remember(m.getModelPropertyByName(k));
   		}

   		m.setModelPropertyAsString(k, s);
	}
}
