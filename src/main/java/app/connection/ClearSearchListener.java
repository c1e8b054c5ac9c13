package app.connection;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listens for the clear button of the search field.
 */
class ClearSearchListener implements ActionListener {
	
	/** Member panel. */
	final MembersPanel owner;
	
	ClearSearchListener(MembersPanel owner) {
		super();
		this.owner = owner;
	}

	/**
	 * Invoked when an action occurs.
	 */
	public void actionPerformed(ActionEvent e) {
		// An empty text fires the filter listener, which shows all members again.
		owner.searchField.setText("");
		owner.searchField.requestFocus();
	}
}
