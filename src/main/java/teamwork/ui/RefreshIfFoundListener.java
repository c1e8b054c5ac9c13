/*
 * Reloads the panel's projects only when project actions find a non-null entry for the selected
 * project; a null result leaves the list as it is.
 */
package teamwork.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RefreshIfFoundListener implements ActionListener {


    final TeamworkPanel2 owner;

    RefreshIfFoundListener( final TeamworkPanel2 owner ) { this.owner = owner;}


    @Override
    public void actionPerformed(ActionEvent e) {
        if (null != owner.projectActions.findEntry(owner.getRootFrame(), owner.getSelectedProject())) {
            owner.reloadProjects();
        }
    }
}
