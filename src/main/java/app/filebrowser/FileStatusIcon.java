/*
 * Status icon for a FileNode that draws the given base icon and picks at most one badge from the
 * item's recorded actions.
 */
package app.filebrowser;

import javax.swing.Icon;

import app.bug.FileNode;

public class FileStatusIcon extends OverlayIcon {
    private final FileNode item;

    public FileStatusIcon(FileNode item, Icon base) {
        this.item = item;
        this.baseIcon = base;
        updateOverlay();
    }

    /**
     * The first match wins, so an item with both 'C' and 'D' actions shows the created badge.
     */
    void updateOverlay() {
        overlayIcon = null;
        if (item.hasAction('C')) {
            overlayIcon = createdIcon;
        } else if (item.hasAction('D')) {
            overlayIcon = deletedIcon;
        } else if (item.hasActions()) {
            overlayIcon = updatedIcon;
        } else if (isApplicable(item)) {
            overlayIcon = updatedIcon;
        }
    }
}
