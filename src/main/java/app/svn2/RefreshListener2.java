/*
 * When its action fires, marks the updater's current project as updated with the commit handler,
 * reading the project at event time rather than at construction.
 */
package app.svn2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Refreshes the updated project through the lock service.
 */
class RefreshListener2 implements ActionListener {
    final ProjectUpdater owner;

    RefreshListener2(ProjectUpdater updater) {
        owner = updater;
    }

    public void actionPerformed(ActionEvent e) {
        owner.context.getCommitHandler().markUpdated(owner.project);
    }
}
