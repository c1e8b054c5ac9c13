package app.textfocus;

import java.awt.Component;

import javax.swing.JTextArea;

import app.editor2.ElementNavigator;
import app.editor2.SelectionModel;

/**
 * Shared logic for moving a range selection over the items one step at a time.
 */
public abstract class FocusMover<T, C> {
	public final SelectionModel<T> navigator;
	public final ElementNavigator<T, C> items;
	public FocusMover(SelectionModel<T> navigator, ElementNavigator<T, C> items) {
		this.navigator = navigator;
		this.items = items;
	}
	
	// Extends the selection over to the previous item, or starts a selection at
	// the current item if there is none; returns true when the key event has been
	// resolved and false when already at the first item.
	protected final boolean focusPrevious(T current) {
		// The index of current is used both to set the anchor and to find its neighbour, so it
		// must match the item order used by nodeAt.
		int index = items.indexOf(current);
		// The first press only marks the current item as anchor and selected; it does not move
		// yet.
		if (!navigator.hasSelection()) {
			navigator.setAnchor(current, index);
			navigator.extendTo(current, index, false);
			// Text selection inside the area is collapsed to the caret so only the item selection
			// remains visible.
			if (current instanceof JTextArea) {
				// We also remove the text selection if there is
				JTextArea t = ((JTextArea) current);
				if (t.getSelectionStart() != t.getSelectionEnd()) {
					t.select(t.getCaretPosition(), t.getCaretPosition());
				}
			}
			return true;
			
		} else if (index - 1 >= 0) {
			T prev = items.nodeAt(index - 1);
			navigator.extendTo(prev, index - 1, false);
			
			if (prev instanceof Component) {
				((Component) prev).requestFocus();
			}
			
			if (current instanceof JTextArea) {
				// We also remove the text selection if there is
				JTextArea t = ((JTextArea) current);
				if (t.getSelectionStart() != t.getSelectionEnd()) {
					t.select(t.getCaretPosition(), t.getCaretPosition());
				}
			}
			return true;
		} else {
			// at the first component
			return false;
		}
	}
	
	// Extends the selection over to the next item, or starts a selection at
	// the current item if there is none; returns true when the key event has been
	// resolved and false when already at the last item.
	protected final boolean focusNext(T current) {
		int index = items.indexOf(current);
		if (!navigator.hasSelection()) {
			navigator.setAnchor(current, index);
			navigator.extendTo(current, index, false);
			if (current instanceof JTextArea) {
				// We also remove the text selection if there is
				JTextArea t = ((JTextArea) current);
				if (t.getSelectionStart() != t.getSelectionEnd()) {
					t.select(t.getCaretPosition(), t.getCaretPosition());
				}
			}
			return true;
			
		} else if (index + 1 < items.getStartCount()) {
			T nextComponent = items.nodeAt(index + 1);
			navigator.extendTo(nextComponent, index + 1, false);
			
			if (nextComponent instanceof Component) {
				((Component) nextComponent).requestFocus();
			}
			
			if (current instanceof JTextArea) {
				// We also remove the text selection if there is
				JTextArea t = ((JTextArea) current);
				if (t.getSelectionStart() != t.getSelectionEnd()) {
					t.select(t.getCaretPosition(), t.getCaretPosition());
				}
			}
			return true;
		} else {
			// at the last component
			return false;
		}
	}
}
