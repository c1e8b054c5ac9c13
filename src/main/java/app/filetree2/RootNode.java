/*
 * Root of the file tree, labelled with the panel's cached display name and always drawn with the
 * project icon.
 */
package app.filetree2;

import java.io.File;

import javax.swing.Icon;

class RootNode extends AbstractFileNode {

    final ProjectPanel panel3;

    public RootNode(final ProjectPanel panel, final File file) {
        super(panel, file);
        panel3 = panel;
    }

    @Override
    public String toString() {
        return panel3.getDisplayName();
    }

    @Override
    public Icon getIcon(boolean expanded) {
        return ProjectPanel.PROJECT_ICON;
    }
}
