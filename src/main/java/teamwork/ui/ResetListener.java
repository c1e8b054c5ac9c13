/*
 * On any action, calls resetItem on the panel's project actions for the selected project, with the
 * root frame as parent.
 */
package teamwork.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ResetListener implements ActionListener {


    final TeamworkPanel2 owner;

    ResetListener( TeamworkPanel2 owner ) { this.owner = owner;}


    @Override
    public void actionPerformed( ActionEvent e )
    {
        owner.projectActions.resetItem(owner.getRootFrame(), owner.getSelectedProject());
    }
}
