package app.textfocus;

import java.awt.Component;

import javax.swing.JTextArea;

import app.editor2.ElementNavigator;
import app.editor2.SelectionModel;
import app.util.Logger;

/**
 * Extends the item selection forward when the caret is at the end of its text area.
 */
public class FocusNextAtEnd<T, C> extends FocusMover<T, C> implements KeyAction {
	
	public FocusNextAtEnd(SelectionModel<T> navigator, ElementNavigator<T, C> items) {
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
			// Read-only or disabled areas move at once since their caret cannot be edited through.
			if (!isReady && focusedComp instanceof JTextArea) {
				// When the focus is the document of a text area
				isReady = (
						// a read-only or disabled text area skips the caret check,
						!((JTextArea) focusedComp).isEditable() || !((JTextArea) focusedComp).isEnabled()
						// otherwise the caret must be at the end of the document
						|| ((JTextArea) focusedComp).getCaretPosition() ==
						(
								(
										// a null text counts as empty.
										(JTextArea) focusedComp).getText() == null ? 0 : ((JTextArea) focusedComp).getText().length()
						));
			}
			if (isReady) {
				// At the last item focusNext returns false, so the text area still receives the
				// key.
				return focusNext(t);
			}
		} catch (Exception e) {
			Logger.logException(e);
		}
		return false;
	}
}
