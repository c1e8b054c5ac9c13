/*
 * Icon for a project: the project image as overlay, plus a check-in badge when the project has a
 * modified child. refresh has to be called again after the project changes for the badge to
 * follow.
 */
package app.filetree2;

import javax.swing.ImageIcon;

import app.altalix.IconLoader;

public class ProjectNode extends CheckInStateIcon  {

    public static final ImageIcon PROJECT_ICON = IconLoader.load("icons/toolbar/Project.png");

    private final Project2 project;

    public ProjectNode(final Project2 project) {
        this.project = project;
        overlayIcon = PROJECT_ICON;
        refresh();
    }

    public void refresh() {
        // The badge is cleared first, so a null project or one with no modified child shows no
        // badge.
        badgeIcon = null;
        if (project != null) {
            if (hasModifiedChild(project)) {
                badgeIcon = checkInUpdatedIcon;
            }
        }
    }
}
