/*
 * Shows the session's check dialog for the request that the owner's task builds with argument
 * true, rooted at the owner panel's root; a source-based result leads to handleLogin on that
 * panel.
 */
package teamwork.ui;

import app.model8.ModuleChange;

import javax.swing.SwingUtilities;

class ShowCheckTask implements Runnable {
  final ThreadLauncher owner;

  ShowCheckTask(ThreadLauncher owner) {
    this.owner = owner;
  } //ShowCheckTask

  public void run() {
    ModuleChange result = null;
    result =  owner.owner.teamworkSession.showCheckDialog(owner.task.buildCheckRequest(true), SwingUtilities.getRoot(owner.owner));
    if (result != null && result.isSourceBased()) {
      owner.owner.handleLogin();
    }
  } // run
} //  ShowCheckTask
