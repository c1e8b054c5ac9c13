package app.connection;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JTable;

/**
 * Listen to key down to switch focus to table.
 */
class SearchKeyAdapter extends KeyAdapter {

	/** Member panel. */
	final MembersPanel owner;
	
	/** Table that will receive event. */
	final JTable table;

	SearchKeyAdapter(MembersPanel owner, JTable table) {
		super();
		this.owner = owner;
		this.table = table;
	}

	/**
	 * Invoked when a key has been pressed. See the class description for
	 * {@link KeyEvent} for a definition of a key pressed event.
	 */
	@Override public void keyPressed(KeyEvent e) {
		// The Down arrow moves focus from the search field into the table. It selects the first
		// row only if nothing is selected and the table is not empty.
		if (e.getKeyCode() == KeyEvent.VK_DOWN) {
			table.requestFocus();
			if (table.getSelectedRow() < 0 && table.getRowCount() > 0) {
				table.getSelectionModel().setSelectionInterval(0, 0);
			}
		}	
	}
}
