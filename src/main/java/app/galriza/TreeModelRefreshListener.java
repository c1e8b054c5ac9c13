/*
 * Updates the tool bar's state when tree nodes are inserted or removed; changed nodes and a
 * restructured tree are ignored and trigger no update.
 */
package app.galriza;

import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;

class TreeModelRefreshListener implements TreeModelListener {
    final NavigatorToolBar toolBar;

    TreeModelRefreshListener(NavigatorToolBar toolBar) {
        this.toolBar = toolBar;
    }

    public void treeNodesChanged(TreeModelEvent evt) {

    }

    public void treeNodesInserted(TreeModelEvent evt) {
        toolBar.updateState();
    }

    public void treeNodesRemoved(TreeModelEvent evt) {
        toolBar.updateState();
    }

    public void treeStructureChanged(TreeModelEvent evt) {

    }
}
