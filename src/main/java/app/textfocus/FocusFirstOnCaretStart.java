/*
 * When the caret is at position 0 of a selectable text area, extends the item selection from the
 * current node to the node at index 0 and moves focus there; the key event is left unconsumed.
 */
package app.textfocus;

import java.awt.Component;

import javax.swing.JTextArea;

import app.editor2.ElementNavigator;
import app.editor2.SelectionModel;
import app.util.Logger;

public class FocusFirstOnCaretStart<T, C> extends FocusMover<T, C> implements KeyAction {
	public FocusFirstOnCaretStart(SelectionModel<T> navigator, ElementNavigator<T, C> items) {
		super(navigator, items);
	}

	@Override
	public boolean perform(Component focusedComp) {
		
		T t = items.asNode(focusedComp);
		if (t == null) {
			return false;
		}
		if (!items.isSelectable(t)) {
			return false;
		}
		try {
			if (focusedComp instanceof JTextArea) {
				JTextArea ta = (JTextArea) focusedComp;
				
				int caretPosition = ta.getCaretPosition();
				if (caretPosition == 0) {
					// The caret is at the start: extend the selection to the first item.
					
					T focus = items.nodeAt(0);
					
					JTextArea component;
					// An existing anchor is kept, so repeated presses only move the selection's
					// far end; without one, the current node with its own index becomes the
					// anchor.
					if (!navigator.hasSelection()) navigator.setAnchor(t, items.indexOf(t));
					navigator.extendTo(focus, 0, false);
					
					if (focus instanceof JTextArea) {
						component = (JTextArea) focus;
						component.requestFocus();
						component.setCaretPosition(0);
					}
					
					// Remove all selected text
					if (ta.getSelectionStart() != ta.getSelectionEnd()) {
						ta.select(ta.getCaretPosition(), ta.getCaretPosition());
					}
				}
				
			}
			
		} catch (Exception e) {
			Logger.logException(e);
		}
		return false;
	}
	
}
