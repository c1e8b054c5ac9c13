/*
 * Will-expand listener for ClassPackageTree. Before a path opens, it calls setExpanded2(true) on
 * every ModelElementNode along that path, both the expanding node and its ancestors. It does not
 * veto expansion or collapse.
 */
package app.tree6;

import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeWillExpandListener;
import javax.swing.tree.ExpandVetoException;
import javax.swing.tree.TreePath;

class TreeExpandListener2 implements TreeWillExpandListener {
	final ClassPackageTree view;

	TreeExpandListener2(ClassPackageTree view) {
		this.view = view;
	}

	public void treeWillCollapse(TreeExpansionEvent event) throws ExpandVetoException {
	}

	public void treeWillExpand(TreeExpansionEvent event) throws ExpandVetoException {
		TreePath path = event.getPath();
		Object[] nodeSet = path.getPath();
		for (int i=0; i < nodeSet.length; ++i) {
			if (nodeSet[i] instanceof ModelElementNode) {
				((ModelElementNode) nodeSet[i]).setExpanded2(true);
			}
		}
	}
}
