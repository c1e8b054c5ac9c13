/*
 * Looks up a change item through project actions. If it exists and is enabled, the listener
 * reloads the projects and then selects the item's entry in the reloaded list, scrolling it into
 * view.
 */
package teamwork.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.model8.ChangeItem;

class SelectResultListener implements ActionListener {


    final TeamworkPanel2 owner;

    SelectResultListener( final TeamworkPanel2 owner ) { this.owner = owner;}


    @Override
    public void actionPerformed( ActionEvent e )
    {
        ChangeItem info = owner.projectActions.findChangeItem(owner.getRootFrame());
        if (info != null && info.isEnabled())
        {
            owner.reloadProjects();
            if (info.getEntry() != null)
            {
                owner.projectList.setSelectedValue(info.getEntry(), true);
            }
        }
    }

}
