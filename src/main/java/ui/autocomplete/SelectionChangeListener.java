/*
 * On every list selection change, completes the field text from the selected item, then passes the
 * index range and adjusting flag to the box's own selection listeners.
 */
package ui.autocomplete;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class SelectionChangeListener implements ListSelectionListener {
	
	final AutoCompleteBox owner;
	
	SelectionChangeListener(AutoCompleteBox owner) {
		this.owner = owner;
	}
	
	public void valueChanged(ListSelectionEvent evt) {
		Object item = owner.list.getSelectedValue();
		owner.completeWith(item);
		owner.fireSelectionChanged(evt.getFirstIndex(), evt.getLastIndex(), evt.getValueIsAdjusting());
	}
}
