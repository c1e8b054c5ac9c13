/*
 * Runnable that moves keyboard focus to the owning panel's tree when run.
 */
package app.dependents;

class FocusRequester implements Runnable {
  public void run() {
    this.owner.tree.requestFocus();
  }

  final LayoutTreePanel owner; 

  FocusRequester(LayoutTreePanel owner) {
    this.owner = owner;
  }

}
