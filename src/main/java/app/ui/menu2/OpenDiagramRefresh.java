/*
 * Runnable queued by OpenDiagramListener2; it asks that listener's menu editor to select the last
 * child of the tree's current selection path.
 */
package app.ui.menu2;

class OpenDiagramRefresh implements Runnable {

    final OpenDiagramListener2 owner;

    OpenDiagramRefresh(OpenDiagramListener2 owner) {
        this.owner = owner;
    }

    public void run() {
        owner.owner.actions.selectLastChild(owner.owner.tree.getSelectionPath());
    }
}
