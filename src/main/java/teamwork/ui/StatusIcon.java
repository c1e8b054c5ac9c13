/*
 * Composite icon for revert-tree rows. The overlay is chosen once in the constructor from the
 * revision's actions. paintIcon draws the base icon and then the overlay at the same origin, and
 * the size comes from the base icon.
 */
package teamwork.ui;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

import app.bug.FileNode;

// File icon with the check-in state overlay painted on top
class StatusIcon implements Icon {
    private final FileNode revision;
    private final Icon baseIcon;
    private Icon statusIcon;
    final RevertDialog owner;

    public StatusIcon(RevertDialog revertDialog, FileNode revision, Icon baseIcon) {
        this.owner = revertDialog;
        this.revision = revision;
        this.baseIcon = baseIcon;
        loadStatusIcon();
    }

    private void loadStatusIcon() {
        // Without any actions no overlay is set and only the base icon is drawn. Action 'C' takes
        // precedence over 'D', and any other action falls back to the updated overlay.
        if (this.revision.hasActions()) {
            if (this.revision.hasAction('C')) {
                this.statusIcon = RevertDialog.CHECKIN_CREATED_ICON;
            } else if (this.revision.hasAction('D')) {
                this.statusIcon = RevertDialog.CHECKIN_DELETED_ICON;
            } else {
                this.statusIcon = RevertDialog.CHECKIN_UPDATED_ICON;
            }
        }
    }

    @Override
    public int getIconHeight() {
        if (this.baseIcon != null) {
            return this.baseIcon.getIconHeight();
        }
        // With no base icon, both dimensions fall back to 18.
        return 18;
    }

    @Override
    public int getIconWidth() {
        if (this.baseIcon != null) {
            return this.baseIcon.getIconWidth();
        }
        return 18;
    }

    @Override
    public void paintIcon(Component component, Graphics g, int x, int y) {
        if (this.baseIcon != null) {
            this.baseIcon.paintIcon(component, g, x, y);
        }
        if (this.statusIcon != null) {
            this.statusIcon.paintIcon(component, g, x, y);
        }
    }
}
