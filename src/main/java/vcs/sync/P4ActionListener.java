/*
 * Action listener that, on any action event, asks the owning P4Project's server to restart its
 * timer for the project's server, depot path and name.
 */
package vcs.sync;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class P4ActionListener implements ActionListener
{
    final P4Project owner;

    P4ActionListener(P4Project owner)
    {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event)
    {
        owner.server.restartTimer(owner.project.getServer(), owner.project.getDepotPath(), owner.project.getName());
    }
}
