/*
 * Marks the owning repository tree as loading just before any node expands or collapses; neither
 * callback vetoes the change.
 */
package teamwork.ui;

import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeWillExpandListener;
import javax.swing.tree.ExpandVetoException;

class ExpandListener implements TreeWillExpandListener {

	final RepositoryTree rt;

	ExpandListener(RepositoryTree rt) {
		this.rt = rt;
	}

	public void treeWillExpand(TreeExpansionEvent arg0) throws ExpandVetoException {
		// setLoading acts only when the flag turns on, restoring the default cursor and repainting
		// once.
		rt.setLoading(true);
	}

	public void treeWillCollapse(TreeExpansionEvent arg0) throws ExpandVetoException {
		rt.setLoading(true);
	}

}
