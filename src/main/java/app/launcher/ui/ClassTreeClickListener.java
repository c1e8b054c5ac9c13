/*
 * Handles clicks on the class selection tree. A single click on a node's checkbox toggles that
 * node, and a double click away from the checkbox on a non-root node expands or collapses it.
 */
package app.launcher.ui;

import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import app.fileselect.CheckNode;
import app.fileselect.CheckNodeRenderer;

class ClassTreeClickListener extends MouseAdapter {
	final SelectClassStep page;
	
	ClassTreeClickListener(SelectClassStep page){
		this.page = page;
	}
	
	@Override
	public void mouseClicked(MouseEvent e) {
		JTree tree = (JTree) e.getSource();
		int x = e.getX();
		int y = e.getY();
		// A click away from any row yields no path, so the null checks below ignore clicks on
		// empty space.
		int row = tree.getRowForLocation(x, y);
		TreePath path = tree.getPathForRow(row);
		if (e.getClickCount() == 1) {
			if (path != null) {
				Rectangle r = tree.getPathBounds(path);
				// The renderer judges from the x offset inside the row's bounds whether the
				// checkbox was hit.
				if (((CheckNodeRenderer) tree.getCellRenderer()).isOnCheckBox(x - (int) r.getX()) == true) {
					CheckNode cn =(CheckNode) path.getLastPathComponent();
					cn.setSelected(!cn.isSelected());
					((DefaultTreeModel) tree.getModel()).nodeChanged(cn);
					// For the root row the whole tree is revalidated and repainted, not just that
					// one node.
					if (row == 0) {
						tree.revalidate();
						tree.repaint();
					}
				}
			}
		} else if (e.getClickCount() == 2) {
			if( path != null && !((CheckNode) path.getLastPathComponent()).isRoot()) {
				Rectangle r = tree.getPathBounds(path);
				if (((CheckNodeRenderer) tree.getCellRenderer()).isOnCheckBox(x - (int) r.getX()) == true) {
					return;
				}
				if(tree.isExpanded(path)) {
					tree.collapsePath(path);
				}else{
					tree.expandPath(path);
				}
			}
		}
	}
}
