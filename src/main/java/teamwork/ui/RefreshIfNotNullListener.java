/*
 * Reloads the panel's projects only when findCurrentEntry returns a non-null entry for the
 * selected project; otherwise the action does nothing.
 */
package teamwork.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RefreshIfNotNullListener implements ActionListener {


    final TeamworkPanel2 owner;

    RefreshIfNotNullListener(final TeamworkPanel2 owner ) { this.owner = owner;}



    @Override
    public void actionPerformed(ActionEvent e) {
        if (null != owner.projectActions.findCurrentEntry(owner.getRootFrame(), owner.getSelectedProject())) {
            owner.reloadProjects();
        }
    }
}
