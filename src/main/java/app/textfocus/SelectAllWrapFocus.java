package app.textfocus;

import java.awt.Component;

import javax.swing.JTextArea;

import app.editor2.ElementNavigator;
import app.editor2.SelectionModel;
import app.util.Logger;

/**
 * Selects all items of the navigator once the focused item is already selected
 * or all the text of its text area is selected.
 */
public class SelectAllWrapFocus<T, C> extends FocusMover<T, C> implements KeyAction {

	public SelectAllWrapFocus(SelectionModel<T> navigator, ElementNavigator<T, C> items) {
		super(navigator, items);
	}

	/**
	 * Handles the select-all key: a second press, or one made when all text is already selected,
	 * selects every item.
	 */
	@Override
	public boolean perform(Component focusedComp) {
		
		// Components that are not items are left alone so the text area keeps its own behaviour.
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
				
				// An empty text area has start, end and length all 0, so the first press there
				// already selects every item.
				if (navigator.contains(items.indexOf(t))
						 || (ta.getSelectionStart() == 0 && ta.getSelectionEnd() == ta.getDocument().getLength())
				) {
					// The focused item is selected or all of its text is, so all items
					// in the same navigator get selected.
					
					T begin = items.nodeAt(0);
					// Assumes at least one item exists; with none, nodeAt(-1) throws and is only
					// logged.
					T last = items.nodeAt(items.getStartCount() - 1);
					
					// Expands from the start to the very end.
					navigator.setAnchor(begin, items.indexOf(begin));
					navigator.extendTo(last, items.indexOf(last), false);
					
					// Moves the focus to the last item.
					if (last instanceof Component) ((Component) last).requestFocus();
					
					// Clears the text selection of the focused text area as well
					if (ta.getSelectionStart() != ta.getSelectionEnd()) {
						ta.select(ta.getCaretPosition(), ta.getCaretPosition());
					}
					
					return true;
				}
			}
			
		} catch (Exception e) {
			// Failures are logged and the key is left unconsumed.
			Logger.logException(e);
		}
		return false;
	}
	
}
