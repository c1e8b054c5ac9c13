/*
 * Action listener that, on any action event, asks the owning CvsProject's environment to restart
 * its worker for the project's location and directory.
 */
package vcs.sync;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CvsActionListener implements ActionListener
{
    final CvsProject owner;

    CvsActionListener(CvsProject owner)
    {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event)
    {
        owner.environment.restartWorker(owner.project.getLocation(), owner.project.getDirectory());
    }
}
