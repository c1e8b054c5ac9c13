/*
 * Rechecks project status with true only when project actions report that the selected project is
 * locked elsewhere; otherwise nothing further happens here.
 */
package teamwork.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ShowIfLockedListener implements ActionListener {


    final TeamworkPanel2 owner;

    ShowIfLockedListener( final TeamworkPanel2 owner ) { this.owner = owner;}


    @Override
    public void actionPerformed( ActionEvent e )
    {
        if (owner.projectActions.isLockedElsewhere(owner.getRootFrame(), owner.getSelectedProject()))
        {
            owner.checkProjectStatus(true);
        }
    }
}
