/*
 * Asks the teamwork session to show its project dialog for whichever project the panel has
 * selected when the action fires.
 */
package teamwork.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ShowCommitDialogListener implements ActionListener {

    final TeamworkPanel2 owner;

    ShowCommitDialogListener( TeamworkPanel2 owner ) {this.owner = owner;}

    @Override
    public void actionPerformed( ActionEvent e )
    {
        owner.teamworkSession.showProjectDialog(owner.getSelectedProject());
    }
}
