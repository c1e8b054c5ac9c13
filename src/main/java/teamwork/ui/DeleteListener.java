/*
 * On any action, calls updateItem on the panel's project actions for the selected project, with
 * the root frame as parent.
 */
package teamwork.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DeleteListener implements ActionListener {


    final TeamworkPanel2 owner;

    DeleteListener(TeamworkPanel2 owner) { this.owner = owner;}


    @Override
    public void actionPerformed( ActionEvent e )
    {
        owner.projectActions.updateItem(owner.getRootFrame(), owner.getSelectedProject());
    }
}
