/*
 * Refreshes the commit dialog on each item event from its filter combo box; one selection change
 * fires both a deselect and a select event.
 */
package teamwork.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class FilterListener implements ItemListener {
	
	final CommitDialog owner;
	
	FilterListener(CommitDialog owner) {
		this.owner = owner;
	}
	
	/**
     * Tell the widgets to change.
     */
    public void itemStateChanged(ItemEvent evt) {
    	owner.refresh();
    }
	
}
