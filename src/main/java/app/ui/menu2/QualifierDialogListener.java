/*
 * Tab selection task for the qualifier view's component host. After the inherited close handling
 * runs, it returns focus to the tree of the menu that opened the view.
 */
package app.ui.menu2;

import app.dependents.ComponentHost;
import app.dependents.TabSelectionTask;

class QualifierDialogListener extends TabSelectionTask {

  final EditQualifierListener owner;

  QualifierDialogListener(final EditQualifierListener owner, final ComponentHost componentHost) {
    super(componentHost);
    this.owner = owner;
  }

  @Override
  protected void onDialogClosed() {
    super.onDialogClosed();
    owner.owner.tree.requestFocus();
  }
}
