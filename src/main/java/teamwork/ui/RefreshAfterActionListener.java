/*
 * Marks the selected project changed through project actions; only when that returns true does it
 * recheck project status with true and repaint the project list.
 */
package teamwork.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RefreshAfterActionListener implements ActionListener {


    final TeamworkPanel2 owner;

    RefreshAfterActionListener( TeamworkPanel2 owner ) { this.owner = owner; }

    @Override
    public void actionPerformed( ActionEvent e )
    {
        if (owner.projectActions.markChanged(owner.getRootFrame(), owner.getSelectedProject()))
        {
            owner.checkProjectStatus(true);
            owner.projectList.repaint();
        }

    }
}
