/*
 * Turns a click on the Refresh button into a refresh of the whole workspace.
 */
package app.filetree2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RefreshAction2 implements ActionListener {

	final FileTreePanel this0;

	RefreshAction2(FileTreePanel this0) {

		this.this0 = this0;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		this0.refreshAll();
	}

}
