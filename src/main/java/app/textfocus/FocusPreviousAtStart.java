package app.textfocus;

import java.awt.Component;

import javax.swing.JTextArea;

import app.editor2.ElementNavigator;
import app.editor2.SelectionModel;
import app.util.Logger;

/**
 * Extends the item selection backward when the caret is at the start of its text area.
 */
public class FocusPreviousAtStart<T, C> extends FocusMover<T, C> implements KeyAction {
	public FocusPreviousAtStart(SelectionModel<T> navigator, ElementNavigator<T, C> items) {
		super(navigator, items);
	}

	public boolean perform(Component focusedComp) {
		T t = items.asNode(focusedComp);
		if (t == null) {
			return false;
		}
		if (!items.isSelectable(t)) {
			return false;
		}
		try {
			
			boolean isReady = navigator.hasSelection();
			// Without a selection only text areas qualify; other components fall through and
			// return false.
			if (!isReady && focusedComp instanceof JTextArea) {
				// When the focus is the document of a text area
				isReady = (
						// a read-only or disabled text area skips the caret check,
						!((JTextArea) focusedComp).isEditable() || !((JTextArea) focusedComp).isEnabled()
						// otherwise the caret must be at the beginning of the document
						|| ((JTextArea) focusedComp).getCaretPosition() == 0);
			}
			if (isReady) {
				// Only focusPrevious decides whether the key is consumed.
				return super.focusPrevious(t);
			}
		} catch (Exception e) {
			// Exceptions are logged and the key is left unconsumed.
			Logger.logException(e);
		}
		return false;
	}
}
