/*
 * Project icon that gains the updated badge while its repository reports changes; updateIcon
 * recomputes only the badge, and the base stays the shared project icon.
 */
package app.filebrowser;

import javax.swing.Icon;

import app.bug.FileRepository;
import app.altalix.IconLoader;

public class ProjectOverlayIcon extends OverlayIcon {
    public static final Icon projectIcon = IconLoader.load("icons/toolbar/Project.png");
    private final FileRepository node;

    public ProjectOverlayIcon(FileRepository node) {
        this.node = node;
        this.baseIcon = projectIcon;
        updateIcon();
    }

    public void updateIcon() {
        overlayIcon = null;
        // A null repository simply leaves the icon without a badge.
        if (node != null) {
            if (isApplicable(node)) {
                overlayIcon = updatedIcon;
            }
        }
    }

}
