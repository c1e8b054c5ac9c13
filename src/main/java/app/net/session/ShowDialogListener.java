/*
 * On each action event, looks up the session for the CommitService's current project and sends a
 * commit-alive message for it through a new CommitAliveAction.
 */
package app.net.session;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ShowDialogListener implements ActionListener {

  final CommitService owner;


  ShowDialogListener(CommitService ref) {
    this.owner = ref;
  }


  public void actionPerformed(ActionEvent e) {
    CommitAliveAction commitAliveAction = new CommitAliveAction();
    String sessionId = owner.session.getBranchName(owner.currentProject);
    commitAliveAction.sendCommitAlive(sessionId, owner.currentProject);
  }

}
