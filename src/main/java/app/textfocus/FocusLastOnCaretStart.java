package app.textfocus;

import java.awt.Component;

import javax.swing.JTextArea;

import app.editor2.ElementNavigator;
import app.editor2.SelectionModel;
import app.util.Logger;

/**
 * On a caret at offset 0, extends the item selection towards the last item and moves focus there.
 */
public class FocusLastOnCaretStart<T, C> extends FocusMover<T, C> implements KeyAction {
	public FocusLastOnCaretStart(SelectionModel<T> navigator, ElementNavigator<T, C> items) {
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
				JTextArea t1 = (JTextArea) focusedComp;
				
				int caretPosition = t1.getCaretPosition();
				if (caretPosition == 0) {
					// The caret is at the start: extend the selection to the last item's index.
					
					T focus = items.nodeAt(items.getStartCount() - 1);
					
					if (!navigator.hasSelection()) navigator.setAnchor(t, items.indexOf(t));
					// The node passed is the last item, together with its own index.
					navigator.extendTo(focus, items.indexOf(focus), false);
					
					// Moves the focus to the last item.
					if (focus instanceof Component) ((Component) focus).requestFocus();
					
					// Clears the text selection of the focused text area as well
					if (t1.getSelectionStart() != t1.getSelectionEnd()) {
						t1.select(t1.getCaretPosition(), t1.getCaretPosition());
					}
				}
				
			}
			
		} catch (Exception e) {
			Logger.logException(e);
		}
		// Always returns false, so the key event is never consumed here.
		return false;
	}
}
