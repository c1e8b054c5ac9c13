/*
 * Turns a click on the Delete toolbar button into the panel's delete of the selected items.
 */
package app.filetree2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DeleteAction2 implements ActionListener {

	final FileTreePanel this0;

	DeleteAction2(FileTreePanel this0) {
		this.this0 = this0;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		this0.deleteSelected();
	}

}
