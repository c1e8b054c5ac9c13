/*
 * Marks the tree as loading whenever the selection changes, which restores the default cursor when
 * the flag turns on.
 */
package teamwork.ui;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

class SelectionListener implements TreeSelectionListener {

	final RepositoryTree rt;

	SelectionListener(RepositoryTree rt) {
		this.rt = rt;
	}

	public void valueChanged(TreeSelectionEvent e) {
		rt.setLoading(true);
	}

}
