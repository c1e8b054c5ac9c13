/*
 * When the caret of a focused text area is at position 0, moves keyboard focus to the navigator's
 * first item, unless that item is the current one, and puts its caret at the start. Every path
 * returns false, so the key still reaches other handlers.
 */
package app.textfocus;

import java.awt.Component;

import javax.swing.JTextArea;

import app.editor2.ElementNavigator;
import app.editor2.SelectionModel;
import app.util.Logger;

public class FocusLastItemAtStart<T, C> implements KeyAction {
	public final SelectionModel<T> navigator;
	public final ElementNavigator<T, C> items;
	public FocusLastItemAtStart(SelectionModel<T> navigator, ElementNavigator<T, C> items) {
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
		
		navigator.clear();
		try {
			
			if (textcomp.getCaretPosition() == 0) {
				// if cursor is at document start and the target differs from the current
				// item, the focus moves there.
				C last = items.firstItem();
				// Items are compared by reference, so staying in the same item leaves focus and
				// caret unchanged.
				if (last != container) {
					if (last instanceof Component) {
						((Component) last).requestFocus();
					}
					if (last instanceof JTextArea) {
						((JTextArea) last).setCaretPosition(0);
					}
					
				}
			}
		} catch (Exception e) {
			Logger.logException(e);
		}
		return false;
	}
}
