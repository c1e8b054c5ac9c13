/*
 * Icon that paints a base icon and then, at the same origin, an optional badge on top; subclasses
 * assign both fields and choose the badge. The reported size comes only from the base icon.
 */
package app.filebrowser;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

import app.bug.Node2;
import app.db.FileUtils;
import app.altalix.IconLoader;

public abstract class OverlayIcon implements Icon {
    private static Icon loadIcon(String name) {
        return IconLoader.load(name);
    }

    /* Overlay icons for updated, created and deleted items. */
    protected static final Icon updatedIcon = loadIcon("icons/teamworkserver/ModelStateCheckInUpdated.png");
    protected static final Icon createdIcon = loadIcon("icons/teamworkserver/ModelStateCheckInCreated.png");
    protected static final Icon deletedIcon = loadIcon("icons/teamworkserver/ModelStateCheckInDeleted.png");

    protected Icon baseIcon;
    protected Icon overlayIcon;

    @Override
    public int getIconHeight() {
        // Reports 0 when no base icon is set, so an icon with only a badge takes no space.
        return baseIcon != null? baseIcon.getIconHeight(): 0;
    }

    @Override
    public int getIconWidth() {
        return baseIcon != null ? baseIcon.getIconWidth(): 0;
    }

    @Override
    public void paintIcon(Component c, Graphics g, int x, int y) {
        if (baseIcon != null) {
            baseIcon.paintIcon(c, g, x, y);
        }
        if (overlayIcon != null) {
            paintOverlay(c, g, x, y);
        }
    }

    /**
     * Subclasses can override this to move or resize the badge; by default it is drawn at the base
     * icon's origin.
     */
    protected void paintOverlay(Component c, Graphics g, int x, int y) {
        overlayIcon.paintIcon(c, g, x, y);
    }

    /**
     * Default change test for subclasses, which show the updated badge when it returns true.
     */
    protected boolean isApplicable(Node2 item) {
        return FileUtils.hasChanges(item);
    }
}
