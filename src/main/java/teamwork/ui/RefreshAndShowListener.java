/*
 * When project actions report that the selected project needs syncing, it first reloads the
 * panel's projects and then rechecks project status with true, in that order.
 */
package teamwork.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RefreshAndShowListener implements ActionListener {


    final TeamworkPanel2 owner;

    RefreshAndShowListener(final TeamworkPanel2 owner) { this.owner = owner;}


    @Override
    public void actionPerformed(ActionEvent e) {
        ProjectItem projectItem = owner.getSelectedProject();
        if (owner.projectActions.needsSync(owner.getRootFrame(), projectItem))
        {
            owner.reloadProjects();
            owner.checkProjectStatus(true);
        }

    }
}
