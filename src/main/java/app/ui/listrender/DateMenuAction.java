/*
 * Menu action that makes its day key the browser's selectedDate, then refills the note list for
 * that group with no note selected.
 */
package app.ui.listrender;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DateMenuAction implements ActionListener {
	final long date;
	final DateMenuProvider owner;

	DateMenuAction(DateMenuProvider owner, long date) {
		super();
		this.owner = owner;
		this.date=date;
	}
	
	public void actionPerformed(ActionEvent e) {
		owner.view.selectedDate=date;
		owner.view.showNotesForDate(null);
	}
}
