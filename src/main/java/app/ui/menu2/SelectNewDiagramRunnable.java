/*
 * Runs after a new diagram has been added and expands whatever tree path is selected at that
 * moment, through actions.expandPath.
 */
package app.ui.menu2;

class SelectNewDiagramRunnable implements Runnable {
  final NewDiagramListener2 owner;

  SelectNewDiagramRunnable(final NewDiagramListener2 owner) {
    this.owner = owner;
  }

  public void run() {
    owner.owner.actions.expandPath(owner.owner.tree.getSelectionPath());
  }
}
