/*
 * On action, reads lock and dirty flags for the panel's primary selected project while connected,
 * then applies permission to it unless it is locked or clean. checkPermission runs for every
 * selected project whose isSelected is false, but only the flags of the primary project are kept.
 */
package teamwork.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.util.Logger;

class CommitStateListener implements ActionListener {


    final TeamworkPanel2 owner;

    CommitStateListener(final TeamworkPanel2 owner) { this.owner = owner;}


    @Override
    public void actionPerformed(ActionEvent e) {
        // Because of these defaults, applyPermission still runs when the session is disconnected
        // or when the primary project's flags are never read.
        boolean isDirty = true;
        boolean isLocked = false;

        ProjectItem projectItem = owner.getSelectedProject();

        try
        {
            if (owner.teamworkSession.getSession().isConnected())
            {
                ProjectItem[] projectItems = owner.getSelectedProjects();
                if (projectItems != null)
                {
                    for (ProjectItem item : projectItems)
                    {
                        if (!item.isSelected())
                        {
                            StateFlags flags = owner.projectActions.checkPermission(owner.getRootFrame(), item);
                            if (projectItem == item)
                            {
                                isDirty = flags.getDirty();
                                isLocked = flags.getLocked();
                            }
                        }
                    }
                }
            }
        }
        catch (Exception exc)
        {
            // The failure is only logged, and whatever flags were read before it decide the
            // permission step below.
            Logger.error(exc);
        }
        if (!isLocked && isDirty)
        {
            owner.projectActions.applyPermission(owner.getRootFrame(), projectItem);
        }
        owner.projectList.repaint();
    }



}
