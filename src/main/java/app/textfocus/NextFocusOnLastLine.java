package app.textfocus;

import java.awt.Component;

import javax.swing.JTextArea;

import app.editor2.ElementNavigator;
import app.editor2.SelectionModel;
import app.util.Logger;

/**
 * Moves the item selection forward when the caret cannot move further down inside its text area.
 */
public class NextFocusOnLastLine<T, C> extends FocusMover<T, C> implements KeyAction {
	public NextFocusOnLastLine(SelectionModel<T> navigator, ElementNavigator<T, C> items) {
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
			
			// Once a selection exists every press extends it, regardless of the caret.
			boolean isReady = navigator.hasSelection();
			int ln_size;
			// Non-text components only move when a selection already exists; the assignment to
			// ln_size inside the condition runs before its later uses only because of
			// short-circuit order.
			if (isReady || (focusedComp instanceof JTextArea &&
					// When the focus is in a text area, move on unless
					(!(
							// the text area is editable,
							((JTextArea) focusedComp).isEditable() &&
							// it has text,
							(ln_size = ((JTextArea) focusedComp).getText().length()) != 0 &&
							// the caret is not at the last position,
							((JTextArea) focusedComp).getCaretPosition() != ln_size &&
							// and the caret is not on the last line i.e. the line of `ln_size`
							((JTextArea) focusedComp).getUI().modelToView((JTextArea) focusedComp, ln_size).y !=
							((JTextArea) focusedComp).getUI().modelToView((JTextArea) focusedComp, ((JTextArea) focusedComp).getCaretPosition()).y
					))
			)) {
				// Returns the FocusMover result, so the key is consumed only when the move
				// happened.
				return focusNext(t);
			}
		} catch (Exception e) {
			// modelToView may throw for a bad position; the key is then left unconsumed.
			Logger.logException(e);
		}
		return false;
	}
}
