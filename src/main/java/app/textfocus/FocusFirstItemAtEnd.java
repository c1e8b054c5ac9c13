/*
 * When the caret of a focused text area sits at the end of its text, moves keyboard focus to the
 * navigator's last item and puts that item's caret at the start. Every path returns false, so the
 * key event is never consumed.
 */
package app.textfocus;

import java.awt.Component;

import javax.swing.JTextArea;

import app.editor2.ElementNavigator;
import app.editor2.SelectionModel;
import app.util.Logger;

public class FocusFirstItemAtEnd<T, C> implements KeyAction {
	public final SelectionModel<T> navigator;
	public final ElementNavigator<T, C> items;
	public FocusFirstItemAtEnd(SelectionModel<T> navigator, ElementNavigator<T, C> items) {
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
		
		// The item selection is cleared before the caret check, so it is dropped even when focus
		// stays put.
		navigator.clear();
		try {
			
			if (textcomp.getCaretPosition() == textcomp.getText().length()) {
				// if cursor is at document end and the target differs from the current
				// item, the focus moves there.
				C last = items.lastItem();
				if (last != container) {
					if (last instanceof Component) {
						((Component) last).requestFocus();
					}
					if (last instanceof JTextArea) {
						((JTextArea) last).setCaretPosition(0);
					}
					return false;
				}
			}
		} catch (Exception e) {
			Logger.logException(e);
		}
		return false;
	}
}
