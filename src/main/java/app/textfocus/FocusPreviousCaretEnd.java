/*
 * Once the caret is at the start, moves focus from a text area to the item that parentOf gives for
 * its container, and places the caret at the end of that item's text. A read-only or disabled area
 * moves at once.
 */
package app.textfocus;

import java.awt.Component;

import javax.swing.JTextArea;

import app.editor2.ElementNavigator;
import app.editor2.SelectionModel;
import app.util.Logger;

public class FocusPreviousCaretEnd<T, C> implements KeyAction {
	public final SelectionModel<T> navigator;
	public final ElementNavigator<T, C> items;
	public FocusPreviousCaretEnd(SelectionModel<T> navigator, ElementNavigator<T, C> items) {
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
		
		// The item selection is cleared first, whichever branch runs.
		navigator.clear();
		try {
			boolean cond1;
			if (!textcomp.isEditable() || !textcomp.isEnabled()) {
				// a read-only or disabled text area skips the caret check.
				cond1 = true;
			} else {
				// otherwise the caret must be at the beginning of the document
				cond1 = textcomp.getCaretPosition() == 0;
			}
			if (cond1) {
				C previousT = items.parentOf(container);
				if (previousT != null) {
					if (previousT instanceof Component) {
						((Component) previousT).requestFocus();
					}
					if (previousT instanceof JTextArea) {
						JTextArea current = (JTextArea) previousT;
						// Set caret to the end of the document
						{
							String contents = current.getText();
							// A null text leaves the caret where it was.
							if (contents != null) {
								current.setCaretPosition(contents.length());
							}
						}
					}
				}
			} else {
				// When the caret is elsewhere, focus stays and the navigator is reset instead.
				items.reset();
			}
		} catch (Exception e) {
			Logger.logException(e);
		}
		return false;
	}
}
