/*
 * Offers the popup on both press and release, whichever the platform uses as its trigger, and
 * opens a selected row on double-click. A plain release sets the selection through
 * setSelectionPathRaw; with modifier keys held, selection is left to default handling.
 */
package app.filebrowser;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.tree.TreePath;

class TreeMouseListener extends MouseAdapter {
	final FileTree2 tree;
	
	TreeMouseListener(FileTree2 tree) {
		super();
		this.tree = tree;
	}
	
	@Override
	public void mousePressed(MouseEvent e) {
		if (!tree.handlePopup(e) && e.getClickCount() == 2) {
			// Outside any row this is -1, which is never selected.
			int row = tree.getRowForLocation(e.getX(), e.getY());
			if (tree.isRowSelected(row)) {
				tree.context.showInFolder();
			}
		}
	}

	@Override
	public void mouseReleased(MouseEvent e) {
		if (tree.handlePopup(e) || e.isControlDown() || e.isShiftDown() 
				|| e.isMetaDown() || e.isAltDown()) {
			return;
		}
		TreePath selPath = tree.getPathForLocation(e.getX(), e.getY());
		if (selPath != null) {
			NoDuplicateSelectionModel selectionModel = (NoDuplicateSelectionModel) tree.getSelectionModel();
			selectionModel.setSelectionPathRaw(selPath);
		}
	}

}
