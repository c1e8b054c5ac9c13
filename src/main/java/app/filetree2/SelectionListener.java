package app.filetree2;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

/**
 * Updates the Delete button's enabled state each time the tree selection changes.
 */
class SelectionListener implements TreeSelectionListener {

	final FileTreePanel this0;

	SelectionListener(FileTreePanel this0) {
		super();
		this.this0 = this0;
	}

	@Override
	public void valueChanged(TreeSelectionEvent e) {
		this0.updateDeleteEnabled();
	}

}
