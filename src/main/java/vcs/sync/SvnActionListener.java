/*
 * Action listener that, on any action event, asks the owning SvnProject's server to restart its
 * task for the project's URL and name.
 */
package vcs.sync;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SvnActionListener implements ActionListener
{
    final SvnProject owner;

    SvnActionListener(SvnProject owner)
    {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event)
    {
        owner.server.restartTask(owner.project.getProjectUrl(), owner.project.getProjectName());
    }
}
