/*
 * Asks project actions whether an update is needed and, if any answer is yes, rechecks project
 * status with true and repaints the project list once. When connected, it asks about each selected
 * project whose isSelected is false; otherwise it asks only about the primary selected project.
 */
package teamwork.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class UpdateAndRepaintListener implements ActionListener {

    final TeamworkPanel2 owner;

    UpdateAndRepaintListener( final TeamworkPanel2 owner ) { this.owner = owner;}

    @Override
    public void actionPerformed( ActionEvent e )
    {
        boolean changes = false;
        if (owner.teamworkSession.getSession().isConnected())
        {
            ProjectItem[] projectItems = owner.getSelectedProjects();
            if (projectItems != null)
            {
                // The loop never stops early, so isUpdateNeeded runs for every qualifying item
                // even after one returns true.
                for (ProjectItem item : projectItems)
                {
                    if (!item.isSelected() && owner.projectActions.isUpdateNeeded(owner.getRootFrame(), item))
                    {
                        changes = true;
                    }
                }
            }
        }
        else
        {
            ProjectItem projectItem = owner.getSelectedProject();
            if (owner.projectActions.isUpdateNeeded(owner.getRootFrame(), projectItem))
            {
                changes = true;
            }

        }
        if (changes)
        {
            owner.checkProjectStatus(true);
            owner.projectList.repaint();
        }
    }
}
