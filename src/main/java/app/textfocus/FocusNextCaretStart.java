package app.textfocus;

import java.awt.Component;

import javax.swing.JTextArea;

import app.editor2.ElementNavigator;
import app.editor2.SelectionModel;
import app.util.Logger;

/**
 * Moves focus to the item from childOf and puts the caret at the start of its text.
 */
public class FocusNextCaretStart<T, C> implements KeyAction {
	public final SelectionModel<T> navigator;
	public final ElementNavigator<T, C> items;
	public FocusNextCaretStart(SelectionModel<T> navigator, ElementNavigator<T, C> items) {
		this.navigator = navigator;
		this.items = items;
	}
	public boolean perform(Component focused) {
		C container = items.asContainer(focused);
		if (container == null) {
			return false;
		}
		if (!(focused instanceof JTextArea)) {
			return false;
		}
		JTextArea textcomp = (JTextArea) focused;
		
		// The item selection is always cleared first.
		navigator.clear();
		try {
			boolean cond1;
			if (!textcomp.isEditable() || !textcomp.isEnabled()) {
				// a read-only or disabled text area skips the caret check.
				cond1 = true;
			} else {
				int ln_size;
				// the text area is empty,
				cond1 = (ln_size = textcomp.getText() == null ? 0 : textcomp.getText().length()) == 0 ||
						// or the caret is at the last position
						textcomp.getCaretPosition() == ln_size;
			}
			if (cond1) {
				// A null result means nothing follows, and focus stays.
				C nextT = items.childOf(container);
				if (nextT != null) {
					if (nextT instanceof Component) {
						((Component) nextT).requestFocus();
					}
					if (nextT instanceof JTextArea) {
						JTextArea next_ta = (JTextArea) nextT;
						// Set caret to the start of the document.
						next_ta.setCaretPosition(0);
					}
				}
			} else {
				// Resets the ElementNavigator when the caret is still inside the text, leaving the
				// key to the area.
				items.reset();
			}
		} catch (Exception e) {
			Logger.logException(e);
		}
		// Never consumes the key.
		return false;
	}
}
