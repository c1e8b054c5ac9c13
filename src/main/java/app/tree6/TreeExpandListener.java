/*
 * Before any node expands, asks the owning ModelViewTree to mark every ModelElementNode on the
 * expanding path as expanded; collapses are neither vetoed nor handled.
 */
package app.tree6;

import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeWillExpandListener;
import javax.swing.tree.ExpandVetoException;

class TreeExpandListener implements TreeWillExpandListener {
	
	final ModelViewTree tree;
	
	TreeExpandListener(ModelViewTree tree) {
		super();
		this.tree = tree;
	}
	
	public void treeWillCollapse(TreeExpansionEvent event) throws ExpandVetoException {
	}
    public void treeWillExpand(TreeExpansionEvent e) throws ExpandVetoException {
		tree.expandAncestors(e.getPath());
    }
}
