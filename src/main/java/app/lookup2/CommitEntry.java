package app.lookup2;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JTable;

/**
 * The Delete key on a look-up table removes the selected rows, as the Remove button does.
 */
class CommitEntry extends KeyAdapter {
	private final JTable table;
	private final JButton removeButton;
	final ProjectLookupPanel owner;

	CommitEntry(ProjectLookupPanel owner, JTable table, JButton removeButton) {
		this.owner = owner;
		this.table = table;
		this.removeButton = removeButton;
	}

	public void keyPressed(KeyEvent event) {
		if(event.getKeyCode() == KeyEvent.VK_DELETE && !this.table.isEditing() && this.removeButton.isEnabled()) {
			this.removeButton.doClick();
		}
	}
}
