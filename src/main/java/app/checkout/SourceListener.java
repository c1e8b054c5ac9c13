/*
 * Reacts to a reconnect by wrapping the new connection in a ProjectPluginDelegate with a fresh
 * BranchSwitcher and making it the panel's source; details reload only if an earlier fetch failed.
 * A cancelled reconnect does nothing.
 */
package app.checkout;

import app.branch.switcher.BranchSwitcher;
import app.branch.switcher.ProjectPluginDelegate;
import app.connector2.VcsConnection;

class SourceListener implements ReconnectCallback {

  final RevisionHistoryPanel owner;

  SourceListener(RevisionHistoryPanel owner) {
    this.owner = owner;
  }

  @Override
  public void onReconnected(VcsConnection source) {
    owner.source = new ProjectPluginDelegate(new BranchSwitcher(), source);
    if (owner.loadFailed == 1) {
      // Reload the details only if the previous attempt failed.
      owner.refreshDetails();
    }
  }

  @Override
  public void onReconnectCancelled() {
  }
}
