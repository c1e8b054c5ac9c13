package app.textfocus;

import java.awt.Component;

import javax.swing.JTextArea;

import app.editor2.ElementNavigator;
import app.editor2.SelectionModel;
import app.util.Logger;

/**
 * Extends the item selection backward when the caret is on the first visual line of its text area.
 */
public class FocusPreviousOnFirstLine<T, C> extends FocusMover<T, C> implements KeyAction {
	public FocusPreviousOnFirstLine(SelectionModel<T> navigator, ElementNavigator<T, C> items) {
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
			// The conditions short-circuit, so modelToView runs only for an editable area whose
			// caret is not at 0.
			if (!isReady && focusedComp instanceof JTextArea &&
					// When the focus is the document of a text area that is read-only,
					(!((JTextArea) focusedComp).isEditable() ||
							// or whose caret is at the beginning of the document,
							((JTextArea) focusedComp).getCaretPosition() == 0 ||
							// or whose caret is on the first line i.e. the same line as position 0
							((JTextArea) focusedComp).getUI().modelToView((JTextArea) focusedComp, 0).y ==
							((JTextArea) focusedComp).getUI().modelToView((JTextArea) focusedComp, ((JTextArea) focusedComp).getCaretPosition()).y
					)) {
				isReady = true;
			}
			if (isReady) {
				// Consumes the key only if focusPrevious moved or started a selection.
				return focusPrevious(t);
			}
		} catch (Exception e) {
			Logger.logException(e);
		}
		return false;
	}
}
